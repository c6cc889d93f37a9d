/*
 * Suspension frame for DailyMetricStore.touchMetric that keeps the store, two Strings and an E4.h
 * value across suspensions.
 */
package app.config.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UploadContinuation extends ContinuationImpl {
    public DailyMetricStore L$0;
    public String L$1;
    public String L$2;
    public E4.h L$3;
    public /* synthetic */ Object result;
    public int label;
    public final /* synthetic */ DailyMetricStore this$0;

    public UploadContinuation(DailyMetricStore $receiver, Continuation $completion) {
        this.this$0 = $receiver;
        super($completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit tells touchMetric to reuse this frame and continue from label instead of
        // starting afresh.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.touchMetric(null, null, this);
    }
}
