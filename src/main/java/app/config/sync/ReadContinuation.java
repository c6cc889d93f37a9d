/*
 * Suspension frame for RaltaVoRepository.fetchBackupBlob that keeps the repository across a
 * suspension; invokeSuspend stores the resumed result, sets label's sign bit and re-enters
 * fetchBackupBlob so it continues where it stopped.
 */
package app.config.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadContinuation extends ContinuationImpl {
    public RaltaVoRepository L$0;
    public /* synthetic */ Object result;
    public int label;
    public final /* synthetic */ RaltaVoRepository this$0;

    public ReadContinuation(RaltaVoRepository $receiver, Continuation $completion) {
        this.this$0 = $receiver;
        super($completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchBackupBlob(null, this);
    }
}
