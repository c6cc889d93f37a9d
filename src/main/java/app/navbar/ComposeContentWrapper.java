/*
 * Function2 that takes a Composer and an Integer and redraws ColoredBackground with the foreground
 * color, background color, option and change flags captured when it was built.
 */
package app.navbar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.di.lazy.ComposeUtils;

import V3.Unit;

import j4.Function2;

public final class ComposeContentWrapper implements Function2 {
    public final int option;
    public final long ForegroundColor;
    public final long BackgroundColor;
    public final int changed;

    public ComposeContentWrapper(long foregroundColor, long backgroundColor, int option, int changed) {
        this.option = option;
        this.ForegroundColor = foregroundColor;
        this.BackgroundColor = backgroundColor;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object newValue) {
        Composer composer = (Composer) obj;
        ((Integer) newValue).getClass();
        // The stored flags get their lowest bit set before updateChangedFlags, so a changed value
        // of 4 becomes 5. The second argument is only cast and null-checked through getClass.
        ComposeUtils.ColoredBackground(this.ForegroundColor, this.BackgroundColor, composer, this.option, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
