/*
 * Suspension frame for SubscriptionRepository.getActiveSubscription, which takes no other
 * arguments; it keeps the repository across a suspension, and invokeSuspend re-enters the method
 * with itself, with label's sign bit marking a resume.
 */
package app.config.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {
    public SubscriptionRepository L$0;
    public /* synthetic */ Object result;
    public int label;
    public final /* synthetic */ SubscriptionRepository this$0;

    public RetryContinuation(SubscriptionRepository $receiver, ContinuationImpl $completion) {
        this.this$0 = $receiver;
        super($completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getActiveSubscription(this);
    }
}
