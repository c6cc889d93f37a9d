/*
 * Provides one shared confirm-button label as an object implementing Function3, so it can be
 * passed straight into a RowScope content slot. It draws a single text in the app font at 16sp,
 * weight 700 and 24sp line height, with the height fixed at 24dp. invoke forwards scope, composer
 * and change flags to the stored composable lambda.
 */
package app.affiliate

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTypography

object ConfirmButtonLabel : Function3<RowScope, Composer?, Int, Unit> {

    /**
     * The label string keeps its trailing space exactly as written.
     */
    private val content: @Composable RowScope.() -> Unit = {
        val fontFamily = AppTypography.fontFamily
        Text(
            text = "تایید ",
            modifier = Modifier.height(24.dp),
            fontSize = 16.sp,
            fontWeight = FontWeight.W700,
            lineHeight = 24.sp,
            fontFamily = fontFamily
        )
    }

    // The composable lambda is compiled to a Function3 taking the composer explicitly.
    override fun invoke(
        scope: RowScope,
        composer: Composer?,
        changed: Int
    ) {
        @Suppress("UNCHECKED_CAST")
        (content as Function3<RowScope, Composer?, Int, Unit>).invoke(scope, composer, changed)
    }
}
