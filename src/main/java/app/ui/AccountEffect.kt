package app.ui

import app.invite.InviteViewModel

/** Loads the banks the bank sheet offers. */
suspend fun AccountEffect(viewModel: InviteViewModel) = viewModel.loadOrganizations()
