/*
 * One-shot coroutine body that sets a captured boolean MutableState to true. create makes a new
 * instance holding the same state, and invoke runs the body on that instance. Nothing in the body
 * suspends, so it finishes in a single step and returns Unit.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SetTrueEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Written through setValue, which notifies any composable that reads this state so it
     * recomposes with the new value.
     */
    public final MutableState $event$delegate;

    public SetTrueEffect(MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.$event$delegate = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SetTrueEffect(this.$event$delegate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetTrueEffect setTrueEffect = (SetTrueEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        setTrueEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure result passed in on resume, so the flag is not set in that case.
        ResultKt.throwOnFailure(obj);
        this.$event$delegate.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
