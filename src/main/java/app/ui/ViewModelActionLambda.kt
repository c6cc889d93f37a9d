/*
 * Zero-argument callback that tells the invite view model to stop loading; every kind value, known
 * or not, leads to that same call.
 */
package app.ui

import app.invite.InviteViewModel

class ViewModelActionLambda(private val viewModel: InviteViewModel, private val kind: Int) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> viewModel.stopLoading()
            1 -> viewModel.stopLoading()
            2 -> viewModel.stopLoading()
            else -> viewModel.stopLoading()
        }
    }
}
