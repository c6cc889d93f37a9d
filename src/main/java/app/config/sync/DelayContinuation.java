/*
 * Suspension frame for AppConfigSync.delay that holds the sync instance, a SyncTrigger, an
 * Integer, two longs and an int across suspensions; invokeSuspend stores the resumed value and
 * re-enters delay with this frame.
 */
package app.config.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelayContinuation extends ContinuationImpl {
    public AppConfigSync L$0;
    public SyncTrigger L$1;
    public Integer L$2;
    public long J$0;
    public long J$1;
    public int I$0;
    public /* synthetic */ Object result;
    public int label;
    public final /* synthetic */ AppConfigSync this$0;

    public DelayContinuation(AppConfigSync $receiver, ContinuationImpl $completion) {
        this.this$0 = $receiver;
        super($completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.delay(null, this);
    }
}
