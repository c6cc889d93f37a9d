package app.navbar;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.TextUnitKt;

import app.theme.AppTypography;

import V3.Unit;

import j4.Function2;

/**
 * Renders fixed-style body text: 12sp, weight 400, 18sp line height, right-aligned, colour
 * 0xFF4B4D58.
 */
public final class RightAlignedText implements Function2 {
    public final String text;


    public RightAlignedText(String str) {
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Masking with 0xB and getting 2 means nothing changed and nothing forced, so the previous
        // output is reused.
        if ((((Number) obj2).intValue() & 0xB) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The two trailing large ints are default masks tied to argument positions.
            TextKt.Text_Nvy7gAk(this.text, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, new TextStyle(ColorKt.Color(0xFF4B4D58L), TextUnitKt.getSp(12), new FontWeight(400), null, null, AppTypography.fontFamily, null, 0L, null, null, null, 0L, null, null, null, TextAlign.Companion.getRight_e0LSkKk(), 0, TextUnitKt.getSp(18), null, null, null, 0, 0, null, 16613336, null), composer, 0, 0, 131070);
        }
        return Unit.INSTANCE;
    }
}
