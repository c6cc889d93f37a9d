/*
 * Suspension frame for PaymentSyncRepository.storePayment that keeps the repository and two
 * PendingPayment values across suspensions.
 */
package app.config.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.model.PendingPayment;

public final class ProcessContinuation extends ContinuationImpl {
    public PaymentSyncRepository L$0;
    public PendingPayment L$1;
    public PendingPayment L$2;
    public /* synthetic */ Object result;
    public int label;
    public final /* synthetic */ PaymentSyncRepository this$0;

    public ProcessContinuation(PaymentSyncRepository $receiver, ContinuationImpl $completion) {
        this.this$0 = $receiver;
        super($completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // With the sign bit set, storePayment resumes this frame at label instead of treating the
        // call as new.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.storePayment(null, this);
    }
}
