package app.auth.otp;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.TextUnitKt;

import app.theme.AppTypography;

import app.functions.Function2;
import app.core.Unit;

/**
 * Stateless; the single INSTANCE is shared by every caller.
 */
public final class OptionalLabel implements Function2 {
    public static final OptionalLabel INSTANCE = new OptionalLabel();

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        // Skips only when the change flags say unchanged and the composer is skipping.
        if ((((Number) p2).intValue() & 11) != 2 || !$composer.getSkipping()) {
            long j = TextUnitKt.getSp(12);
            FontFamily fontFamily = AppTypography.fontFamily;
            FontWeight fontWeight = new FontWeight(400);
            // Same size, weight, color and right alignment as NameLabel, so the two field labels
            // match.
            TextKt.Text_Nvy7gAk(
                    "کد معرف ( اختیاری)",
                    null,
                    ColorKt.Color(4284781567L),
                    null,
                    j,
                    null,
                    fontWeight,
                    fontFamily,
                    0L,
                    null,
                    TextAlign.box_impl(TextAlign.Companion.getRight_e0LSkKk()),
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    $composer,
                    14180742,
                    0,
                    260906
            );
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.a;
    }
}
