/*
 * Suspension frame for SubscriptionRepository.lookupWhiteList that keeps the receiver and the last
 * resumed result; invokeSuspend re-enters lookupWhiteList with itself.
 */
package app.config.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CleanupContinuation extends ContinuationImpl {
    public /* synthetic */ Object result;
    public int label;
    public final /* synthetic */ SubscriptionRepository this$0;

    public CleanupContinuation(SubscriptionRepository $receiver, ContinuationImpl $completion) {
        this.this$0 = $receiver;
        super($completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit tells the callee to reuse this frame and resume at label.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.lookupWhiteList(this);
    }
}
