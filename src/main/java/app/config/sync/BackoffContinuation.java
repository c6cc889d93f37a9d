package app.config.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BackoffContinuation extends ContinuationImpl {
    public /* synthetic */ Object result;
    public int label;
    public final /* synthetic */ ConfigSnapshotStore this$0;

    public BackoffContinuation(ConfigSnapshotStore $receiver, ContinuationImpl $completion) {
        this.this$0 = $receiver;
        super($completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // With this bit set, exists resumes this frame from label, so the 0L arguments are not
        // what it checks.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.exists(0L, 0L, this);
    }
}
