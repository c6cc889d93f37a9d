/*
 * Supplies a button's row content as a plain three-argument function over RowScope, Composer and
 * change flags; invoke casts a composable lambda to a (Composer, Int) function and calls it, which
 * draws one bold white 16 sp label in the app font family.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.AppTypography
import app.compose.Casts.unsafeCast

object ButtonLabelContent2 : Function3<RowScope, Composer, Int, Unit> {
    /**
     * The caller's changed flags are not forwarded; the call always passes 0 instead.
     */
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) =
        unsafeCast<(Composer, Int) -> Unit>(@Composable { with(scope) { ButtonLabelContent() } })(composer, 0)

    @Composable
    fun RowScope.ButtonLabelContent() {
        Text(
            "ثبت",
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight(700),
            fontFamily = AppTypography.fontFamily,
        )
    }
}
