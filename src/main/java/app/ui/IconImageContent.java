/*
 * Composable callback that draws the drawable resource iconRes as a 24 dp square Image, with the
 * BankItem's contentDescription as its accessibility text. When the changed flags show nothing new
 * and the composer allows skipping, it skips the group instead of drawing.
 */
package app.ui;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import lang.Unit;

public final class IconImageContent implements functions.Function2 {
    public final int iconRes;
    /**
     * Must be non-null, since its contentDescription is read on every composition that is not
     * skipped.
     */
    public final banks.BankItem iconData;

    public IconImageContent(int iconRes, banks.BankItem iconData) {
        this.iconRes = iconRes;
        this.iconData = iconData;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        if ((((Number) changedArg).intValue() & 11) != 2 || !composer.getSkipping()) {
            ImageKt.Image(PainterResources_androidKt.painterResource(this.iconRes, composer, 0), this.iconData.contentDescription, SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(24)), null, null, 0.0f, null, composer, 392, 120);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
