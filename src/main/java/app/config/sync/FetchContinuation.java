/*
 * Suspension frame for OrganizationRepository.getOrganizationsByUserCode that keeps the repository
 * and a String across suspensions.
 */
package app.config.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public OrganizationRepository L$0;
    public String L$1;
    public /* synthetic */ Object result;
    public int label;
    public final /* synthetic */ OrganizationRepository this$0;

    public FetchContinuation(OrganizationRepository $receiver, ContinuationImpl $completion) {
        this.this$0 = $receiver;
        super($completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit tells the method to resume this frame at label.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getOrganizationsByUserCode(null, this);
    }
}
