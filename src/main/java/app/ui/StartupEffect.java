package app.ui;

import app.invite.InviteViewModel;
import app.invite.LoadOrganizations;
import androidx.lifecycle.b0_2;
import V3.G_2;
import Y2.A_2;
import Z3.c_2;
import a4.a_2;
import b4.i_2;
import j4.e_2;
import app.coroutines.internal.C_2;
import app.coroutines.internal.E_2;

/**
 * One-shot effect that starts the organization load for the given view model.
 */
public final class StartupEffect extends i_2 implements e_2 {
    public final InviteViewModel $viewModel;

    public StartupEffect(InviteViewModel viewModel, c_2 continuation) {
        super(2, continuation);
        this.$viewModel = viewModel;
    }

    @Override
    public final c_2 create(Object obj, c_2 continuation) {
        return new StartupEffect(this.$viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body on a fresh copy from create. The body never suspends, so the call always
        // returns G_2.a at once.
        StartupEffect startupEffect = (StartupEffect) create((C_2) obj, (c_2) obj2);
        G_2 unit = G_2.a;
        startupEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        A_2.b0(obj);
        InviteViewModel inviteViewModel = this.$viewModel;
        // The load is handed to LoadOrganizations rather than awaited here, so this effect
        // finishes without waiting for it.
        E_2.B(b0_2.h(inviteViewModel), null, null, new LoadOrganizations(inviteViewModel, null), 3);
        return G_2.a;
    }
}
