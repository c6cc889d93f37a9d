/*
 * Coroutine body that resets two view models and then acts on a chosen organization kind, and it
 * clears a loading flag at the end. The cached per-kind config from CacheRegistry decides the
 * path: either it navigates to the kind at once, or it launches a LoadAffiliateCallback coroutine
 * carrying a KindSelectLambda callback. create copies the captured values into a fresh instance,
 * and invoke runs that copy's body once.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;
import app.invite.InviteViewModel;
import app.invite.LoadAffiliateCallback;
import app.invite.RuleFilterViewModel;
import app.navigation.NavigationCallbacks;
import organization.OrganizationKind;
import tormeren.CacheRegistry;
import tormeren.OrganizationKindConfig;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class LoadSelectedItem extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RuleFilterViewModel $service;
    public final InviteViewModel $viewModel;
    public final OrganizationKind $item;
    public final NavigationCallbacks $callback;
    /**
     * State behind a loading indicator; the body sets it to false at its end, including when the
     * item is null.
     */
    public final MutableState $organizationLoading$delegate;

    public LoadSelectedItem(RuleFilterViewModel ruleFilterViewModel, InviteViewModel inviteViewModel, OrganizationKind organizationKind, NavigationCallbacks navigationCallbacks, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.$service = ruleFilterViewModel;
        this.$viewModel = inviteViewModel;
        this.$item = organizationKind;
        this.$callback = navigationCallbacks;
        this.$organizationLoading$delegate = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadSelectedItem(this.$service, this.$viewModel, this.$item, this.$callback, this.$organizationLoading$delegate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a new copy through create and runs its body directly; the body never suspends, so
        // Unit comes back at once.
        LoadSelectedItem loadSelectedItem = (LoadSelectedItem) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loadSelectedItem.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure result passed in on resume before any state is touched.
        ResultKt.throwOnFailure(obj);
        // Both resets run before the null check, so earlier filter and invite data are cleared
        // even when no item is given.
        this.$service.reset();
        this.$viewModel.reset();
        OrganizationKind organizationKind = this.$item;
        // With a null item there is no loading or navigation, and only the loading flag is
        // cleared.
        if (organizationKind != null) {
            OrganizationKindConfig organizationKindConfig = (OrganizationKindConfig) CacheRegistry.INSTANCE.getConfigs().get(organizationKind);
            if (organizationKindConfig == null) {
                // A kind with no cached config gets a fresh one built from the kind and false,
                // which avoids a null dereference on the next check.
                organizationKindConfig = new OrganizationKindConfig(organizationKind, false);
            }
            NavigationCallbacks navigationCallbacks = this.$callback;
            if (organizationKindConfig.getAutoResolveOrganization()) {
                KindSelectLambda kindSelectLambda = new KindSelectLambda(organizationKind, this.$service, navigationCallbacks, 0);
                InviteViewModel inviteViewModel = this.$viewModel;
                // The load runs in the InviteViewModel's own scope, so it outlives this effect,
                // and the loading flag below is cleared without waiting for it.
                BuildersKt.launch(ViewModelKt.getViewModelScope(inviteViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadAffiliateCallback(inviteViewModel, organizationKind, kindSelectLambda));
            } else {
                // With auto-resolve off, navigation goes straight to the kind with no load first.
                navigationCallbacks.navigateTo(organizationKind);
            }
        }
        this.$organizationLoading$delegate.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
