/*
 * Suspension frame for AffiliateRepository.refreshAffiliateCodes that saves no locals beyond
 * label; invokeSuspend stores the resumed result and re-enters refreshAffiliateCodes with itself
 * so it continues from label.
 */
package app.config.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SchedulerContinuation extends ContinuationImpl {
    public /* synthetic */ Object result;
    public int label;
    public final /* synthetic */ AffiliateRepository this$0;

    public SchedulerContinuation(AffiliateRepository $receiver, ContinuationImpl $completion) {
        this.this$0 = $receiver;
        super($completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.refreshAffiliateCodes(null, this);
    }
}
