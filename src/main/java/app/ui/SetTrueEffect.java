package app.ui;

import androidx.compose.runtime.MutableState;
import V3.G_2;
import Y2.A_2;
import Z3.c_2;
import a4.a_2;
import b4.i_2;
import j4.e_2;
import app.coroutines.internal.C_2;

/**
 * Effect that flips the event flag to true once it runs.
 */
public final class SetTrueEffect extends i_2 implements e_2 {
    public final MutableState $event$delegate;

    public SetTrueEffect(MutableState mutableState, c_2 continuation) {
        super(2, continuation);
        this.$event$delegate = mutableState;
    }

    @Override
    public final c_2 create(Object obj, c_2 continuation) {
        return new SetTrueEffect(this.$event$delegate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetTrueEffect setTrueEffect = (SetTrueEffect) create((C_2) obj, (c_2) obj2);
        G_2 unit = G_2.a;
        setTrueEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        A_2.b0(obj);
        // Only ever sets true. Resetting the flag is left to whoever observes it.
        this.$event$delegate.setValue(Boolean.TRUE);
        return G_2.a;
    }
}
