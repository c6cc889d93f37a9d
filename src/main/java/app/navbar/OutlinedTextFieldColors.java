package app.navbar;

import androidx.compose.material3.OutlinedTextFieldDefaults;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

/**
 * Shared text field colour sets; the two variants differ only in gray versus white at the same
 * argument positions.
 */
public abstract class OutlinedTextFieldColors {
    public static final TextFieldColors grayOutlinedColors(Composer composer) {
        // Group keys must stay distinct per function and each start needs its matching
        // endReplaceGroup, or the composer's slot table gets corrupted.
        composer.startReplaceGroup(-1333920967);
        // 0xFF5185FF is ARGB: opaque, red 0x51 = 81, green 0x85 = 133, blue 0xFF = 255.
        long color = ColorKt.Color(0xFF5185FFL);
        long color2 = ColorKt.Color(0xFF5185FFL);
        Color.Companion companion = Color.Companion;
        long red_0d7_KjU = companion.getRed_0d7_KjU();
        long color3 = ColorKt.Color(0xFF5185FFL);
        long black_0d7 = companion.getBlack_0d7_KjU();
        long gray_0d7 = companion.getGray_0d7_KjU();
        long color4 = ColorKt.Color(0xFF5185FFL);
        long transparent_0d7 = companion.getTransparent_0d7_KjU();
        // The 0L and null entries are placeholders; the trailing int masks tell the
        // default-argument overload which positions to fill, so positions and masks must change
        // together.
        TextFieldColors outlinedTextFieldColors = OutlinedTextFieldDefaults.INSTANCE.colors_0hiis_0(black_0d7, black_0d7, 0L, 0L, transparent_0d7, transparent_0d7, 0L, 0L, color3, 0L, null, color, color2, 0L, red_0d7_KjU, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, color4, color4, 0L, 0L, gray_0d7, gray_0d7, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer, 0, 0, 0, 0, 3072, 1719641804, 4095);
        composer.endReplaceGroup();
        return outlinedTextFieldColors;
    }

    public static final TextFieldColors whiteOutlinedColors(Composer composer) {
        composer.startReplaceGroup(-1856127291);
        long color = ColorKt.Color(0xFF5185FFL);
        long color2 = ColorKt.Color(0xFF5185FFL);
        Color.Companion companion = Color.Companion;
        long red_0d7_KjU = companion.getRed_0d7_KjU();
        long color3 = ColorKt.Color(0xFF5185FFL);
        long black_0d7 = companion.getBlack_0d7_KjU();
        long white_0d7 = companion.getWhite_0d7_KjU();
        long color4 = ColorKt.Color(0xFF5185FFL);
        long transparent_0d7 = companion.getTransparent_0d7_KjU();
        TextFieldColors outlinedTextFieldColors = OutlinedTextFieldDefaults.INSTANCE.colors_0hiis_0(black_0d7, black_0d7, 0L, 0L, transparent_0d7, transparent_0d7, 0L, 0L, color3, 0L, null, color, color2, 0L, red_0d7_KjU, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, color4, color4, 0L, 0L, white_0d7, white_0d7, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer, 0, 0, 0, 0, 3072, 1719641804, 4095);
        composer.endReplaceGroup();
        return outlinedTextFieldColors;
    }
}
