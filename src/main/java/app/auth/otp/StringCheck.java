/*
 * Two-argument suspend lambda that ignores the string it gets and answers Boolean.TRUE.
 */
package app.auth.otp;

import app.billing.db.CommonUtils;

import app.suspend.ContinuationImpl2;
import app.continuation.Continuation2;
import app.intrinsics.CoroutineSingletons;
import app.functions.Function2;
import app.core.Unit;

public final class StringCheck extends ContinuationImpl2 implements Function2 {

    public StringCheck(int i, Continuation2 continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        // The value is ignored and the arity is fixed at 2, whatever the first instance was built
        // with.
        return new StringCheck(2, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        String text = (String) p1;
        Continuation2 continuation = (Continuation2) p2;
        // invoke runs a fresh copy once, drops its result and returns TRUE itself, so the answer
        // never depends on the text.
        StringCheck stringCheck = (StringCheck) create(text, continuation);
        Unit unit = Unit.a;
        stringCheck.invokeSuspend(unit);
        return Boolean.TRUE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CommonUtils.throwIfFailure(result);
        return Boolean.TRUE;
    }
}
