package app.viewmodel

import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.BillingRepository
import app.core.AttributeHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The main screen's view model, built once the container has the store-billing dependency: the
 * plans screen buys through the store with it (launchPurchase), and shows billingState.
 */
class BillingViewModel(val attributes: AttributeHolder) : ViewModel() {
    private val billing get() = attributes.value as BillingRepository

    private val state = MutableStateFlow<BillingState>(BillingState.Idle)
    val billingState: StateFlow<BillingState> = state

    private val connected = MutableStateFlow(false)
    /** Whether the store's billing answers; a store purchase starts only then. */
    val billingEvents: StateFlow<Boolean> = connected

    fun connect() = billing.store.connect { connected.value = it }

    /** Buys [productId] through the store for the user [ressidId]; a paid purchase goes on to the payment sync. */
    fun launchPurchase(registry: ActivityResultRegistry, productId: String, ressidId: String?) {
        state.value = BillingState.Processing("در حال پرداخت")
        billing.store.purchase(registry, productId, ressidId) { purchase ->
            if (purchase == null) {
                state.value = BillingState.Failed("پرداخت ناموفق")
            } else viewModelScope.launch {
                state.value = BillingState.Processing("در حال بررسی پرداخت")
                state.value = if (billing.handOver(purchase)) BillingState.Purchased else BillingState.Failed("پرداخت تایید نشد")
            }
        }
    }

    /** Back to Idle once a state was shown, so it is not handled twice. */
    fun resetState() {
        state.value = BillingState.Idle
    }
}

/** Where a store purchase stands. */
sealed class BillingState {
    data object Idle : BillingState()
    data class Processing(val message: String) : BillingState()
    data object Purchased : BillingState()
    data class Failed(val message: String) : BillingState()
}
