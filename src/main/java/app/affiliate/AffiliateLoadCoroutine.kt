/*
 * Turns a suspend call into a one-shot loader: unless isUserUpdated is set, it launches a load of
 * the affiliate user in the view model's scope and stores the awaited result in myDocument.
 */
package app.affiliate

import androidx.lifecycle.viewModelScope
import app.invite.AffiliateViewModel
import kotlinx.coroutines.launch

class AffiliateLoadCoroutine(
    private val affiliateViewModel: AffiliateViewModel,
    private val affiliateId: String
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Loads only while the user document has not been updated yet
        if (affiliateViewModel.isUserUpdated.not()) {
            // invoke returns as soon as this job is launched, so the caller does not wait for the
            // load.
            affiliateViewModel.viewModelScope.launch {
                val affiliateUser = affiliateViewModel.loadAffiliateUser(affiliateId)
                affiliateViewModel.myDocument = affiliateUser.await()
            }
        }
    }

}
