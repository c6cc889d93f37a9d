/*
 * Suspend block that, when auto-submit is off and every slot in the digits state holds one
 * character, hands the scope, callback, digits and loading state on to
 * OtpEntryScreen.startResendTimer. invoke builds a fresh copy through create for each run and
 * drives invokeSuspend once, so the copies share the captured state objects and nothing else.
 */
package app.auth.otp;

import androidx.compose.runtime.MutableState;

import app.billing.db.CommonUtils;

import app.coroutines.internal.CoroutineScope;

import app.suspend.ContinuationImpl2;
import app.continuation.Continuation2;
import app.intrinsics.CoroutineSingletons;
import app.functions.Function2;
import app.core.Unit;

import java.util.List;

public final class OtpSubmitCoroutine extends ContinuationImpl2 implements Function2 {
    public final boolean autoSubmit;
    public final MutableState digits;
    public final CoroutineScope scope;
    public final ContinuationImpl2 onSubmit;
    public final MutableState isLoading;

    public OtpSubmitCoroutine(boolean autoSubmit,
                              MutableState digits,
                              CoroutineScope scope,
                              Function2 onSubmit,
                              MutableState isLoading,
                              Continuation2 completion) {
        super(2, completion);
        this.autoSubmit = autoSubmit;
        this.digits = digits;
        this.scope = scope;
        // Stored as a ContinuationImpl2, so the Function2 passed in must also be one or this cast
        // throws ClassCastException.
        this.onSubmit = (ContinuationImpl2) onSubmit;
        this.isLoading = isLoading;
    }

    @Override
    public Continuation2 create(Object value, Continuation2 completion) {
        return new OtpSubmitCoroutine(
                this.autoSubmit,
                this.digits,
                this.scope,
                (Function2) this.onSubmit,
                this.isLoading,
                completion
        );
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        OtpSubmitCoroutine coroutine = (OtpSubmitCoroutine) create(
                (CoroutineScope) p1,
                (Continuation2) p2
        );
        Unit unit = Unit.a;
        // The value from invokeSuspend is dropped; invoke returns Unit whatever the block did.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resume value is checked before any state is read.
        CommonUtils.throwIfFailure(result);

        // With autoSubmit true the block does nothing and returns Unit.
        if (!autoSubmit) {
            MutableState digits = this.digits;
            List<String> currentDigits = (List<String>) digits.getValue();

            // An empty list counts as complete; otherwise every entry must hold exactly one character
            boolean complete = true;

            // Example: ["1","2","","4"] stops at the third entry with complete false, so nothing
            // runs; ["1","2","3","4"] passes every entry and reaches the call below.
            if (currentDigits == null || !currentDigits.isEmpty()) {
                for (String d : currentDigits) {
                    if (d.length() != 1) {
                        complete = false;
                        break;
                    }
                }
            }

            if (complete) {
                ContinuationImpl2 onSubmit = this.onSubmit;
                MutableState isLoading = this.isLoading;
                // Always false here, since this branch only runs when autoSubmit is false.
                boolean auto = this.autoSubmit;
                CoroutineScope scope = this.scope;
                Function2 cb = (Function2) onSubmit;

                // Runs at most once per invokeSuspend, and only when the check above found every
                // slot filled.
                OtpEntryScreen.startResendTimer(
                        auto,
                        scope,
                        cb,
                        digits,
                        isLoading
                );
            }
        }

        return Unit.a;
    }
}
