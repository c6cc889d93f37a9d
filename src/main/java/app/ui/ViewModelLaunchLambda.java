package app.ui;

import androidx.lifecycle.ViewModelKt;

import app.coroutines.internal.CoroutineLauncher;
import app.coroutines.internal.CoroutineScope;
import app.invite.InviteViewModel;
import app.invite.LoadOrganizationByKey;

import continuation.Continuation2;
import intrinsics.CoroutineSingletons;
import lang.Unit;
import result.ResultKt;

public final class ViewModelLaunchLambda extends suspending.ContinuationImpl2 implements functions.Function2 {
    public final InviteViewModel viewModel;

    public ViewModelLaunchLambda(InviteViewModel inviteViewModel, Continuation2 continuation) {
        super(2, continuation);
        this.viewModel = inviteViewModel;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        return new ViewModelLaunchLambda(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ViewModelLaunchLambda) create((CoroutineScope) scope, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwIfFailure(result);
        InviteViewModel viewModel = this.viewModel;
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new LoadOrganizationByKey(viewModel, null), 3);
        return Unit.INSTANCE;
    }
}
