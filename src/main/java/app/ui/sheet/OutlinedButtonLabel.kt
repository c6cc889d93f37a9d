/*
 * Supplies a bold 16sp Persian label meaning cancel as the row content of a button. Three shared
 * instances in the companion object carry variants 0, 1 and 2. The variant only picks a branch of
 * the when, and every branch runs the same skip check and draws the same text, so all three render
 * alike.
 */
package app.ui.sheet

import androidx.compose.runtime.Composable
import app.compose.Casts.unsafeCast
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.AppTypography

class OutlinedButtonLabel(val variant: Int) : Function3<RowScope, Composer, Int, Unit> {
    /**
     * The variant is read first, so the skip check happens inside the chosen branch.
     */
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                // Skip when the inputs are unchanged since the last composition
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    unsafeCast<(Composer, Int) -> Unit>(@Composable {
                        Text(
                            text = "انصراف",
                            fontSize = 16.sp,
                            fontWeight = FontWeight(700),
                            fontFamily = AppTypography.fontFamily,
                            lineHeight = 24.sp,
                        )
                    })(composer, 0)
                }
            }
            // Same check and text as variant 0.
            1 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    unsafeCast<(Composer, Int) -> Unit>(@Composable {
                        Text(
                            text = "انصراف",
                            fontSize = 16.sp,
                            fontWeight = FontWeight(700),
                            fontFamily = AppTypography.fontFamily,
                            lineHeight = 24.sp,
                        )
                    })(composer, 0)
                }
            }
            else -> {
                // Reached for variant 2 and for any other value passed to the constructor.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    unsafeCast<(Composer, Int) -> Unit>(@Composable {
                        Text(
                            text = "انصراف",
                            fontSize = 16.sp,
                            fontWeight = FontWeight(700),
                            fontFamily = AppTypography.fontFamily,
                            lineHeight = 24.sp,
                        )
                    })(composer, 0)
                }
            }
        }
    }

    /**
     * Each instance is created once, when the companion object is initialised.
     */
    companion object {
        @JvmField val outlinedLabel = OutlinedButtonLabel(0)
        @JvmField val outlinedLabelAlt = OutlinedButtonLabel(1)
        @JvmField val outlinedLabelThird = OutlinedButtonLabel(2)
    }
}
