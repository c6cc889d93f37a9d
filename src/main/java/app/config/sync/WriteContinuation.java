/*
 * Suspension frame for RaltaVoRepository.uploadBackupBlob that keeps the repository across a
 * suspension; invokeSuspend saves the resumed result, flags label with the sign bit and re-enters
 * uploadBackupBlob so it picks up where it stopped.
 */
package app.config.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WriteContinuation extends ContinuationImpl {
    public RaltaVoRepository L$0;
    public /* synthetic */ Object result;
    public int label;
    public final /* synthetic */ RaltaVoRepository this$0;

    public WriteContinuation(RaltaVoRepository $receiver, Continuation $completion) {
        this.this$0 = $receiver;
        super($completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.uploadBackupBlob(null, null, this);
    }
}
