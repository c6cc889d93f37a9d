/*
 * Suspension frame for DailyMetricStore.uploadPending that keeps the store, an AdtraceDailyMetric,
 * a String and an E4.h value across suspensions.
 */
package app.config.sync;

import com.melmenix.resid.android.data.local.entities.AdtraceDailyMetric;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MetricContinuation extends ContinuationImpl {
    public DailyMetricStore L$0;
    public AdtraceDailyMetric L$1;
    public String L$2;
    public E4.h L$3;
    public /* synthetic */ Object result;
    public int label;
    public final /* synthetic */ DailyMetricStore this$0;

    public MetricContinuation(DailyMetricStore $receiver, Continuation $completion) {
        this.this$0 = $receiver;
        super($completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // After the resumed result is saved, the sign bit lets uploadPending reuse this frame and
        // continue from label instead of treating the call as new.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.uploadPending(null, null, this);
    }
}
