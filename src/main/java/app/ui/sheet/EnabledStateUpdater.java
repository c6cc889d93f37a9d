package app.ui.sheet;

import androidx.compose.runtime.MutableState;

import app.billing.db.CommonUtils;

/**
 * This can only turn enabledState off; it never sets it back to true.
 */
public final class EnabledStateUpdater extends b4.i_2 implements j4.e_2 {
    public final boolean enabled;
    public final MutableState enabledState;

    public EnabledStateUpdater(boolean enabled, MutableState enabledState, Z3.c_2 completion) {
        super(2, completion);
        this.enabled = enabled;
        this.enabledState = enabledState;
    }

    @Override
    public final Z3.c_2 create(Object value, Z3.c_2 completion) {
        return new EnabledStateUpdater(this.enabled, this.enabledState, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        EnabledStateUpdater enabledStateUpdater = (EnabledStateUpdater) create(scope, (Z3.c_2) completion);
        V3.G_2 unit = V3.G_2.a;
        enabledStateUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a4.a_2 suspended = a4.a_2.COROUTINE_SUSPENDED;
        CommonUtils.throwIfFailure(result);
        // When enabled is true, the state keeps whatever value it already had, including an
        // earlier false.
        if(!this.enabled) {
            this.enabledState.setValue(Boolean.FALSE);
        }

        return V3.G_2.a;
    }
}
