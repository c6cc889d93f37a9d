/*
 * Suspension frame for SubscriptionRepository.getWhiteList that keeps one untyped local across a
 * suspension; invokeSuspend stores the resumed result and re-enters getWhiteList with itself, with
 * the sign bit on label marking a resume.
 */
package app.config.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation2 extends ContinuationImpl {
    public Object L$0;
    public /* synthetic */ Object result;
    public int label;
    public final /* synthetic */ SubscriptionRepository this$0;

    public SyncContinuation2(SubscriptionRepository $receiver, ContinuationImpl $completion) {
        this.this$0 = $receiver;
        super($completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getWhiteList(this);
    }
}
