/*
 * Suspension frame for RuleRepository.deleteRule that keeps the repository across a suspension;
 * invokeSuspend stores the resumed result, sets the sign bit on label and re-enters deleteRule
 * with itself.
 */
package app.config.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public RuleRepository L$0;
    public /* synthetic */ Object result;
    public int label;
    public final /* synthetic */ RuleRepository this$0;

    public LoadContinuation(RuleRepository $receiver, ContinuationImpl $completion) {
        this.this$0 = $receiver;
        super($completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.deleteRule(null, this);
    }
}
