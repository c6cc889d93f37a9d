/*
 * Draws a small composable hint text, and its color depends on one error flag captured at
 * construction. invoke takes the composer and the changed-flags integer as its two arguments.
 */
package app.ui;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;
import app.theme.AppTypography;
import V3.G_2;
import j4.e_2;

public final class AccountHintText implements e_2 {
	public final boolean $isError;

	public AccountHintText(boolean z) {
		this.$isError = z;
    }

	@Override 
	public final Object invoke(Object obj, Object obj2) {
		Composer composer = (Composer) obj;
		// When the changed bits report no input change and the composer allows skipping, drawing
		// is skipped and the earlier text is kept.
		if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
			composer.skipToGroupEnd();
        } else {
            // The error flag picks one of two fixed colors; the text is 12sp with an 18sp line
            // height and weight 400.
            TextKt.Text_Nvy7gAk("شماره حساب را وارد یا کپی کنید", null, ColorKt.Color(this.$isError ? 4294198070L : 4287928228L), null, TextUnitKt.getSp(12), null, new FontWeight(400), AppTypography.fontFamily, 0, null, null, TextUnitKt.getSp(18), 0, false, 0, 0, null, null, composer, 14180358, 48, 259882);
        }
        return G_2.a;
    }
}
