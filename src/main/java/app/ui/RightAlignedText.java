package app.ui;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.TextUnitKt;
import app.theme.AppTypography;
import V3.G_2;
import j4.e_2;

/**
 * Small right-aligned text in ARGB 0xFF5185FF.
 */
public final class RightAlignedText implements e_2 {
	public final String $it;

	public RightAlignedText(String str) {
		this.$it = str;
	}

	@Override 
	public final Object invoke(Object obj, Object obj2) {
		Composer composer = (Composer) obj;
		if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
			composer.skipToGroupEnd();
        } else {
            // Mask 260906 supplies colour, 12 sp size, weight 400, font family and right
            // alignment.
            TextKt.Text_Nvy7gAk(this.$it, null, ColorKt.Color(4283532799L), null, TextUnitKt.getSp(12), null, new FontWeight(400), AppTypography.fontFamily, 0, null, TextAlign.box_impl(TextAlign.Companion.getRight_e0LSkKk()), 0, 0, false, 0, 0, null, null, composer, 14180736, 0, 260906);
        }
        return G_2.a;
    }
}
