package app.ui

import app.invite.InviteViewModel

/** The organisations field's menu: opening or closing it as the field asks. */
class DropdownMenuHandler(private val viewModel: InviteViewModel, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(expanded: Boolean) {
        if (expanded) viewModel.refreshEnabled() else viewModel.stopLoading()
    }
}
