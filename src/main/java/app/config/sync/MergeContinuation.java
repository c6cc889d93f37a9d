/*
 * Suspension frame for PaymentSyncRepository.processSubscription that holds the repository and two
 * PendingPayment values across suspensions; invokeSuspend stores the resumed result, sets the sign
 * bit on label so the call resumes rather than restarts, and re-enters processSubscription.
 */
package app.config.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.model.PendingPayment;

public final class MergeContinuation extends ContinuationImpl {
    public PaymentSyncRepository L$0;
    public PendingPayment L$1;
    public PendingPayment L$2;
    public /* synthetic */ Object result;
    public int label;
    public final /* synthetic */ PaymentSyncRepository this$0;

    public MergeContinuation(PaymentSyncRepository $receiver, ContinuationImpl $completion) {
        this.this$0 = $receiver;
        super($completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.processSubscription(null, this);
    }
}
