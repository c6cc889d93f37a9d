/*
 * Suspend block that puts the code entry back to its starting state: four empty digit slots, a
 * countdown of 60, resend enabled and loading off, then calls its two callbacks. invoke runs a
 * fresh copy from create once per call, and the copies share the same state objects.
 */
package app.auth.otp;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import app.billing.db.CommonUtils;

import app.coroutines.internal.CoroutineScope;

import app.suspend.ContinuationImpl2;
import app.continuation.Continuation2;
import app.intrinsics.CoroutineSingletons;
import app.functions.ComposableAction;
import app.functions.Function1;
import app.functions.Function2;
import app.core.Unit;

import java.util.ArrayList;
import java.util.List;

public final class ResetOtpState extends ContinuationImpl2 implements Function2 {
    public final Function1 onNumberChanged;
    public final ComposableAction onFinished;
    public final MutableState digits;
    public final MutableIntState countdown;
    public final MutableState canResend;
    public final MutableState isLoading;

    public ResetOtpState(
            Function1 onNumberChanged,
            ComposableAction onFinished,
            MutableState digits,
            MutableIntState countdown,
            MutableState canResend,
            MutableState isLoading,
            Continuation2 completion
    ) {
        super(2, completion);
        this.onNumberChanged = onNumberChanged;
        this.onFinished = onFinished;
        this.digits = digits;
        this.countdown = countdown;
        this.canResend = canResend;
        this.isLoading = isLoading;
    }

    @Override
    public Continuation2 create(Object value, Continuation2 completion) {
        return new ResetOtpState(
                this.onNumberChanged,
                this.onFinished,
                this.digits,
                this.countdown,
                this.canResend,
                this.isLoading,
                completion
        );
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The scope argument is only cast; create ignores it and reuses the captured fields.
        ResetOtpState state = (ResetOtpState) create(
                (CoroutineScope) p1,
                (Continuation2) p2
        );
        Unit unit = Unit.a;
        state.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CommonUtils.throwIfFailure(result);
        // Capacity 4 matches the four slots added below; a new list is built on every run.
        List<String> emptyDigits = new ArrayList<>(4);

        // One empty slot per code digit
        for (int i = 0; i < 4; i++) {
            emptyDigits.add("");
        }

        // After this run: digits ["", "", "", ""], countdown 60, canResend true, isLoading false.
        digits.setValue(emptyDigits);
        countdown.setIntValue(60);
        canResend.setValue(Boolean.TRUE);
        isLoading.setValue(Boolean.FALSE);

        // Both callbacks run after the state writes, so any read of these states inside them sees
        // the reset values; onNumberChanged gets the empty string, then onFinished runs with no
        // arguments.
        onNumberChanged.invoke("");
        onFinished.invoke();

        return Unit.a;
    }
}
