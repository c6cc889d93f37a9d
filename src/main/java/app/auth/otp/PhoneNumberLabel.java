package app.auth.otp;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.TextUnitKt;

import app.theme.AppTypography;

import app.functions.Function2;
import app.core.Unit;

public final class PhoneNumberLabel implements Function2 {
    public static final PhoneNumberLabel INSTANCE = new PhoneNumberLabel();

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        if ((((Number) p2).intValue() & 11) != 2 || !$composer.getSkipping()) {
            long j = TextUnitKt.getSp(14);
            TextKt.Text_Nvy7gAk(
                    "شماره تلفن",
                    null,
                    ColorKt.Color(4284781567L),
                    null,
                    j,
                    null,
                    new FontWeight(400),
                    AppTypography.fontFamily,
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
