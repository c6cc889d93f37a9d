/*
 * Suspension frame for AppConfigSync.fetch that carries the sync instance, a SyncTrigger, an
 * Integer and a long across suspensions.
 */
package app.config.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CountContinuation extends ContinuationImpl {
    public AppConfigSync L$0;
    public SyncTrigger L$1;
    public Integer L$2;
    public long J$0;
    public /* synthetic */ Object result;
    public int label;
    public final /* synthetic */ AppConfigSync this$0;

    public CountContinuation(AppConfigSync $receiver, ContinuationImpl $completion) {
        this.this$0 = $receiver;
        super($completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit makes fetch continue this frame from label instead of starting a new call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetch(null, this);
    }
}
