/*
 * Holds payment state for the request and verify coroutines: a PaymentEvent flow that starts at
 * IdleEvent, plus the current trackId.
 */
package app.invite

import androidx.lifecycle.ViewModel
import com.melmenix.resid.android.data.local.remote.payment.PaymentRepository
import kotlinx.coroutines.flow.MutableStateFlow
import storage.PreferenceStore

class PaymentViewModel(internal val prefs: PreferenceStore, internal val repository: PaymentRepository): ViewModel() {

    var trackId: String? = null
    internal val mutableState = MutableStateFlow<PaymentEvent>(PaymentEvent.IdleEvent)
    val state= mutableState;

    /**
     * Leaves trackId and the stored preference untouched.
     */
    fun resetState() {
        mutableState.value = PaymentEvent.IdleEvent
    }
}
