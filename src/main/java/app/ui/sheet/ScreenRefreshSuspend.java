/*
 * A coroutine body that starts LoadOrganizationByKey for the InviteViewModel in a separate
 * coroutine, launched through CoroutineLauncher.B on b0_2.h(viewModel), and then completes at once
 * without waiting. create makes a fresh copy bound to a new completion, and invoke builds such a
 * copy and runs it.
 */
package app.ui.sheet;

import androidx.lifecycle.b0_2;

import app.billing.db.CommonUtils;
import app.coroutines.internal.CoroutineLauncher;
import app.invite.InviteViewModel;
import app.invite.LoadOrganizationByKey;

public final class ScreenRefreshSuspend extends b4.i_2 implements j4.e_2 {
    public final InviteViewModel viewModel;

    public ScreenRefreshSuspend(InviteViewModel viewModel, Z3.c_2 completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Z3.c_2 create(Object value, Z3.c_2 completion) {
        return new ScreenRefreshSuspend(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // A new instance is made for each invoke, so this object can be reused as a factory.
        ScreenRefreshSuspend screenRefreshSuspend = (ScreenRefreshSuspend) create(scope, (Z3.c_2) completion);
        V3.G_2 unit = V3.G_2.a;
        // invokeSuspend here always returns V3.G_2.a or throws, so discarding its result loses
        // nothing.
        screenRefreshSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a4.a_2 suspended = a4.a_2.COROUTINE_SUSPENDED;
        CommonUtils.throwIfFailure(result);
        InviteViewModel inviteViewModel = this.viewModel;

        // Any value B returns is dropped, so this body neither awaits nor cancels the loading
        // coroutine.
        CoroutineLauncher.B(b0_2.h(inviteViewModel), null, null, new LoadOrganizationByKey(inviteViewModel, null), 3);
        return V3.G_2.a;
    }
}
