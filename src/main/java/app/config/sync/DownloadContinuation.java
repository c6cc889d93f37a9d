/*
 * Suspension frame for DailyMetricStore.flushToBackend that saves the store, a String and an E4.h
 * value between suspensions.
 */
package app.config.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DownloadContinuation extends ContinuationImpl {
    public DailyMetricStore L$0;
    public String L$1;
    public E4.h L$2;
    public /* synthetic */ Object result;
    public int label;
    public final /* synthetic */ DailyMetricStore this$0;

    public DownloadContinuation(DailyMetricStore $receiver, Continuation $completion) {
        this.this$0 = $receiver;
        super($completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit makes flushToBackend continue from label rather than starting over with the
        // arguments it is given.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.flushToBackend(null, this);
    }
}
