/*
 * Supplies row content for two kinds of button label as reusable Function3 objects. The shared
 * outlinedLabel (kind 0) draws text in the app font at 16sp, weight 700 and 24sp line height. The
 * shared filledLabel (kind 1) draws its text with default styling. invoke forwards the row scope,
 * composer and change flags to the stored composable lambda, so an instance can go wherever a
 * RowScope content slot is expected.
 */
package app.affiliate

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.AppTypography

class ButtonLabel(
    private val kind: Int
) : Function3<RowScope, Composer?, Int, Unit> {

    companion object {
        val outlinedLabel: ButtonLabel = ButtonLabel(0)
        val filledLabel: ButtonLabel = ButtonLabel(1)
    }

    private val content: @Composable RowScope.() -> Unit = {
        when (kind) {
            // Any kind other than 0 falls to the else branch, so kind 1 and every other value draw
            // the same plain text.
            0 -> {
                val fontFamily = AppTypography.fontFamily
                Text(
                    text = "انصراف",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W700,
                    lineHeight = 24.sp,
                    fontFamily = fontFamily
                )
            }
            else -> {
                Text(text = "ارسال دعوت\u200cنامه")
            }
        }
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
