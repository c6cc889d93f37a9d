package app.invite

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// The organisation load that the wizard's bank step launches in the view model's scope.
class LoadOrganizationByKey(private val viewModel: InviteViewModel, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        viewModel.loadOrganizations()
    }
}
