/*
 * Suspension frame for PaymentSyncRepository.verifyPayment that keeps the repository and one
 * PendingPayment across suspensions; invokeSuspend stores the resumed result, sets label's sign
 * bit and re-enters verifyPayment so it resumes rather than restarts.
 */
package app.config.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.model.PendingPayment;

public final class StoreContinuation extends ContinuationImpl {
    public PaymentSyncRepository L$0;
    public PendingPayment L$1;
    public /* synthetic */ Object result;
    public int label;
    public final /* synthetic */ PaymentSyncRepository this$0;

    public StoreContinuation(PaymentSyncRepository $receiver, ContinuationImpl $completion) {
        this.this$0 = $receiver;
        super($completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.verifyPayment(null, this);
    }
}
