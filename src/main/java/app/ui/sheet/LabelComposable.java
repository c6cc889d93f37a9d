package app.ui.sheet;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.unit.TextUnitKt;

import app.theme.AppTypography;

/**
 * Two fixed labels chosen by kind; the shared instances cover kind 0 and every other kind.
 */
public final class LabelComposable implements j4.e_2 {
    public static final LabelComposable instanceKind0 = new LabelComposable(0);
    public static final LabelComposable instanceKind1 = new LabelComposable(1);
    public final int kind;

    public LabelComposable(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer;
        int changed;
        switch (this.kind) {
            case 0: {
                changed = ((Number)changedArg).intValue();
                composer = (Composer)composerArg;
                // Skips only when the changed flags allow it and the composer reports that it is
                // skipping.
                if (((changed & 0xB) == 2) && (composer.getSkipping())) {
                    composer.skipToGroupEnd();
                } else {
                    // Kind 0 draws its label at 12 sp with the app font and an explicit color,
                    // then returns before the shared branch below.
                    TextKt.Text_Nvy7gAk("\u0628\u0627\u0646\u06a9 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f",
                    null,
                    ColorKt.Color(4283532799L),
                    null,
                    TextUnitKt.getSp(12),
                    null,
                    null,
                    AppTypography.fontFamily,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false, 0,0,null, null, composer, 12607878, 0,261994);
                }
                return V3.G_2.a;
            }
            // Any kind other than 0 falls through to the second label, which is drawn with the
            // default style.
            default: {
                changed = ((Number)changedArg).intValue();
                composer = (Composer)composerArg;
            }
        }
        if ((((changed & 0xB) == 2) && (composer.getSkipping())) == true) {
            composer.skipToGroupEnd();
        } else {
            TextKt.Text_Nvy7gAk("\u0634\u0645\u0627\u0631\u0647 \u062d\u0633\u0627\u0628 \u0631\u0627 \u0648\u0627\u0631\u062f \u06cc\u0627 \u06a9\u067e\u06cc \u06a9\u0646\u06cc\u062f",
            null,
            0L,
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null, null, composer, 6,0,262142);
        }

        return V3.G_2.a;
    }
}
