/*
 * Suspension frame for OrganizationRepository.getCategoriesByUserCode whose fields keep an object,
 * a Collection, an ArrayList and two ints across suspensions; invokeSuspend re-enters that method
 * with itself.
 */
package app.config.sync;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
    public Object L$0;
    public Collection L$1;
    public ArrayList L$2;
    public int I$0;
    public int I$1;
    public /* synthetic */ Object result;
    public int label;
    public final /* synthetic */ OrganizationRepository this$0;

    public CollectContinuation(OrganizationRepository $receiver, ContinuationImpl $completion) {
        this.this$0 = $receiver;
        super($completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks a resume, not a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getCategoriesByUserCode(null, this);
    }
}
