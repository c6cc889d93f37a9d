package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.billing.db.FaqDao
import app.config.sync.AffiliateRepository
import app.config.sync.ProfileFlowHolder
import app.core.AttributeHolder
import app.invite.AffiliateViewModel
import app.invite.FaqViewModel
import app.invite.ProfileSummaryViewModel

/** One factory for several view models; kind picks which one is built from the dependency. */
class ViewModelFactory(private val dependency: Any, private val kind: Int) : ViewModelProvider.Factory {
    /** The profile's summary (kind 1). */
    constructor(profileFlowHolder: ProfileFlowHolder) : this(profileFlowHolder, 1)

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (kind) {
        0 -> BillingViewModel(dependency as AttributeHolder) as T
        1 -> ProfileSummaryViewModel(dependency as ProfileFlowHolder) as T
        2 -> FaqViewModel(dependency as FaqDao) as T
        3 -> AffiliateViewModel(dependency as AffiliateRepository) as T
        else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
