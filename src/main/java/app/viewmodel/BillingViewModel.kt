package app.viewmodel

import androidx.lifecycle.ViewModel
import app.core.AttributeHolder

/**
 * The main screen's view model, built once the container has the store-billing dependency. The
 * store-billing flow (launchPurchase, billingState, billingEvents) is the plans screen's part.
 */
class BillingViewModel(val attributes: AttributeHolder) : ViewModel()
