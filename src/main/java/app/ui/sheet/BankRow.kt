/*
 * Lays out one bank as a row: an optional icon looked up by name, then the bank's name on a single
 * right-aligned line that takes the remaining width. The bank and context are fixed at
 * construction, so showing a different bank needs a new instance. Each invocation either skips the
 * group or composes the row inline with the current composer.
 */
package app.ui.sheet

import androidx.compose.runtime.Composable
import app.compose.Casts.unsafeCast
import com.melmenix.resid.android.R
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.bank.BankItem
import app.theme.AppTypography

class BankRow(
    val bank: BankItem,
    val context: Context
) : Function2<Composer, Int, Unit> {
    /**
     * Example: changed = 2 masked with 0xb stays 2 and allows a skip, and changed = 6 also gives
     * 2; changed = 1 gives 1 and composes.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when the inputs are unchanged since the last composition
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            unsafeCast<(Composer, Int) -> Unit>(@Composable {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // Without an icon name no image is added and the text alone fills the row.
                    bank.iconName?.let {
                        // Resolve the drawable by name, falling back to the default icon
                        val drawableResId = remember(it) {
                            if (!it.isBlank()) {
                                val id = context.resources.getIdentifier(
                                    it,
                                    "drawable",
                                    context.packageName
                                )
                                // An id of 0 from getIdentifier means no drawable with that name
                                // exists.
                                if (id != 0) id else R.drawable.ic_question
                            } else R.drawable.ic_question
                        }

                        // size comes before padding, so the 8dp end padding sits inside the 24dp
                        // box and the drawable gets 24 - 8 = 16dp of width.
                        Image(
                            painter = painterResource(id = drawableResId),
                            contentDescription = null,
                            modifier = Modifier
                                .size(24.dp)
                                .padding(end = 8.dp)
                        )
                    }
                    // weight(1f) gives the text all width left after the icon; with maxLines = 1 a
                    // long name is cut with an ellipsis.
                    Text(
                        text = bank.name,
                        modifier = Modifier.weight(1f),
                        style = TextStyle(
                            color = Color(0xFF4B4D58),
                            fontSize = 12.sp,
                            fontWeight = FontWeight(400),
                            fontFamily = AppTypography.fontFamily,
                            textAlign = TextAlign.Right,
                            lineHeight = 22.sp,
                        ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            })(composer, 0)
        }
    }
}
