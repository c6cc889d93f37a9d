package app.ui;

import app.invite.InviteViewModel;
import app.invite.LoadOrganizationByKey;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * One-shot effect that starts the organization load for the given view model.
 */
public final class StartupEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final InviteViewModel $viewModel;

    public StartupEffect(InviteViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.$viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StartupEffect(this.$viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body on a fresh copy from create. The body never suspends, so the call always
        // returns Unit at once.
        StartupEffect startupEffect = (StartupEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        startupEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        InviteViewModel inviteViewModel = this.$viewModel;
        // The load is handed to LoadOrganizationByKey rather than awaited here, so this effect
        // finishes without waiting for it.
        BuildersKt.launch(ViewModelKt.getViewModelScope(inviteViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadOrganizationByKey(inviteViewModel, null));
        return Unit.INSTANCE;
    }
}
