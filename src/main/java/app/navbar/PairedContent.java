package app.navbar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import j4.Function2;

/**
 * Restart lambda replaying Spinner with the captured arguments; third holds the original changed
 * flags.
 */
public final class PairedContent implements Function2 {
    public final int first;
    public final int second;
    public final int third;

    public PairedContent(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object obj, Object newValue) {
        Composer composer = (Composer) obj;
        ((Integer) newValue).getClass();
        // Bit 0 forces Spinner to re-run instead of skipping on this recomposition.
        SpinnerKt.Spinner(this.first, this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.third | 1));
        return V3.Unit.INSTANCE;
    }
}
