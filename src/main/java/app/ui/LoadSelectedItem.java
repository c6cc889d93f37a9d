package app.ui;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.b0_2;
import app.invite.InviteViewModel;
import app.invite.LoadAffiliateCallback;
import app.invite.RuleFilterViewModel;
import app.navigation.NavigationCallbacks;
import organization.OrganizationKind;
import tormeren.CacheRegistry;
import tormeren.OrganizationKindConfig;
import V3.G_2;
import Y2.A_2;
import Z3.c_2;
import a4.a_2;
import b4.i_2;
import j4.e_2;
import app.coroutines.internal.C_2;
import app.coroutines.internal.E_2;

/**
 * Applies a newly chosen organization kind. It either navigates directly or first resolves an
 * affiliate.
 */
public final class LoadSelectedItem extends i_2 implements e_2 {
    public final RuleFilterViewModel $service;
    public final InviteViewModel $viewModel;
    public final OrganizationKind $item;
    public final NavigationCallbacks $callback;
    public final MutableState $organizationLoading$delegate;

    public LoadSelectedItem(RuleFilterViewModel ruleFilterViewModel, InviteViewModel inviteViewModel, OrganizationKind organizationKind, NavigationCallbacks navigationCallbacks, MutableState mutableState, c_2 continuation) {
        super(2, continuation);
        this.$service = ruleFilterViewModel;
        this.$viewModel = inviteViewModel;
        this.$item = organizationKind;
        this.$callback = navigationCallbacks;
        this.$organizationLoading$delegate = mutableState;
    }

    @Override
    public final c_2 create(Object obj, c_2 continuation) {
        return new LoadSelectedItem(this.$service, this.$viewModel, this.$item, this.$callback, this.$organizationLoading$delegate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadSelectedItem loadSelectedItem = (LoadSelectedItem) create((C_2) obj, (c_2) obj2);
        G_2 unit = G_2.a;
        loadSelectedItem.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        A_2.b0(obj);
        // Both view models are reset before anything else, so a previous selection's state cannot
        // leak into the new one. A null item only resets them.
        this.$service.reset();
        this.$viewModel.reset();
        OrganizationKind organizationKind = this.$item;
        if (organizationKind != null) {
            OrganizationKindConfig organizationKindConfig = (OrganizationKindConfig) CacheRegistry.configs.get(organizationKind);
            // A kind without a cached config defaults to no auto-resolve, so it navigates
            // directly.
            if (organizationKindConfig == null) {
                organizationKindConfig = new OrganizationKindConfig(organizationKind, false);
            }
            NavigationCallbacks navigationCallbacks = this.$callback;
            if (organizationKindConfig.autoResolveOrganization) {
                KindSelectLambda kindSelectLambda = new KindSelectLambda(organizationKind, this.$service, navigationCallbacks, 0);
                InviteViewModel inviteViewModel = this.$viewModel;
                // The affiliate lookup is handed off with a callback and not awaited. The loading
                // flag below is cleared right after the hand-off.
                E_2.B(b0_2.h(inviteViewModel), null, null, new LoadAffiliateCallback(inviteViewModel, organizationKind, kindSelectLambda, null), 3);
            } else {
                navigationCallbacks.navigateTo(organizationKind);
            }
        }
        // Reached on every path, including a null item, so the loading indicator never stays on
        // after this body runs.
        this.$organizationLoading$delegate.setValue(Boolean.FALSE);
        return G_2.a;
    }
}
