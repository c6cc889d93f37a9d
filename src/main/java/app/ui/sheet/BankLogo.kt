/*
 * Shows a 24dp icon for the bank held in a shared mutable state, looking up its drawable by name
 * in the app's resources. Each invocation either skips the group or runs an inline composable that
 * reads the state, resolves the name and draws the image. Nothing is drawn while the state holds
 * null or a bank whose icon name is null.
 */
package app.ui.sheet

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.compose.Casts.unsafeCast
import com.melmenix.resid.android.R
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.bank.BankItem

class BankLogo(
    val logoState: MutableState<BankItem?>,
    val context: Context
) : Function2<Composer, Int, Unit> {
    /**
     * With changed = 2 the 0xb mask leaves 2, so the body may be skipped; changed = 3 leaves 3 and
     * always composes.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when the inputs are unchanged since the last composition
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            unsafeCast<(Composer, Int) -> Unit>(@Composable {
                // Reading the state's value here makes a later change to it recompose this lambda.
                val iconName = logoState.value?.iconName
                iconName?.let {
                    // Resolve the drawable by name, falling back to the default icon
                    val drawableResId = remember(it) {
                        if (!it.isBlank()) {
                            val id = context.resources.getIdentifier(
                                it,
                                "drawable",
                                context.packageName
                            )
                            // getIdentifier returns 0 when no drawable has that name, so the id
                            // falls back to ic_question.
                            if (id != 0) id else R.drawable.ic_question
                        } else R.drawable.ic_question
                    }

                    Image(
                        painter = painterResource(id = drawableResId),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp)
                    )
                }
            })(composer, 0)
        }
    }
}
