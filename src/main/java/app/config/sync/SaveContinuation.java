/*
 * Suspension frame for RuleRepository.updateRule that keeps the repository across a suspension;
 * invokeSuspend saves the resumed result and re-enters updateRule with itself, with the sign bit
 * on label marking a resume.
 */
package app.config.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveContinuation extends ContinuationImpl {
    public RuleRepository L$0;
    public /* synthetic */ Object result;
    public int label;
    public final /* synthetic */ RuleRepository this$0;

    public SaveContinuation(RuleRepository $receiver, ContinuationImpl $completion) {
        this.this$0 = $receiver;
        super($completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updateRule(null, this);
    }
}
