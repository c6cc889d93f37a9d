/*
 * No-argument action that resets an invite screen's affiliate input. It stores an empty string in
 * the view model, then reports an empty string to the bank callback and returns Unit. The case 0
 * and default branches run the same steps, so every kind value behaves alike.
 */
package app.ui;

import app.invite.InviteViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearAndNotifyAction implements Function0 {
    public final BankCallback callback;
    public final InviteViewModel viewModel;
    public final int kind;

    public ClearAndNotifyAction(InviteViewModel inviteViewModel, BankCallback bankCallback, int kind) {
        this.kind = kind;
        this.viewModel = inviteViewModel;
        this.callback = bankCallback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                InviteViewModel inviteViewModel = this.viewModel;
                BankCallback bankCallback = this.callback;
                // The view model is updated before the callback is told, in both branches.
                inviteViewModel.updateAffiliateInput("");
                bankCallback.invoke("");
                return Unit.INSTANCE;
            }
            default: {
                InviteViewModel inviteViewModel = this.viewModel;
                BankCallback bankCallback = this.callback;
                inviteViewModel.updateAffiliateInput("");
                bankCallback.invoke("");
                return Unit.INSTANCE;
            }
        }
    }
}
