/*
 * Suspension frame for RuleRepository.flushRule that keeps the repository and a boolean across
 * suspensions; invokeSuspend stores the resumed result and calls flushRule again with itself so it
 * resumes at label.
 */
package app.config.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlushContinuation extends ContinuationImpl {
    public RuleRepository L$0;
    public boolean Z$0;
    public /* synthetic */ Object result;
    public int label;
    public final /* synthetic */ RuleRepository this$0;

    public FlushContinuation(RuleRepository $receiver, ContinuationImpl $completion) {
        this.this$0 = $receiver;
        super($completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.flushRule(null, false, this);
    }
}
