/*
 * Runs one of three lifecycle reactions, chosen by kind: 0 restarts payment verification on
 * resume, 1 removes a menu provider on destroy, and any other value passes the activity's
 * back-invoked dispatcher to an OnBackPressedDispatcher on create. target and callback are
 * untyped, so each kind casts them to the types it expects.
 */
package app.subscription

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.core.view.MenuHostHelper
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.invite.PaymentViewModel
import app.invite.VerifyPaymentCoroutine
import kotlinx.coroutines.launch
import storage.PreferenceStore

// Lifecycle observers in one class; kind selects which one runs.
class LifecycleEventHandler(
    val kind: Int,
    val target: Any,
    val callback: Any,
) : LifecycleEventObserver {
    /**
     * Casts happen only inside the chosen branch, but for kind 0 they run on every event, so a
     * mismatched target or callback throws ClassCastException at the first event.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                val prefs = target as PreferenceStore
                val paymentViewModel = callback as PaymentViewModel
                if (event == Lifecycle.Event.ON_RESUME) {
                    val id = prefs.lastPaymentId()
                    // A null or empty stored id means there is nothing to verify, so no coroutine
                    // is started.
                    if (!id.isNullOrEmpty()) {
                        paymentViewModel.trackId = id
                        // The coroutine runs in the view model's scope, so it keeps running after
                        // this observer is removed.
                        paymentViewModel.viewModelScope.launch { VerifyPaymentCoroutine(paymentViewModel, id).run() }
                    }
                }
            }

            1 -> {
                if (event == Lifecycle.Event.ON_DESTROY) (target as MenuHostHelper).removeMenuProvider(callback as MenuProvider)
            }

            else -> {
                if (event == Lifecycle.Event.ON_CREATE) {
                    val dispatcher = (callback as ComponentActivity).onBackInvokedDispatcher
                    (target as OnBackPressedDispatcher).setOnBackInvokedDispatcher(dispatcher)
                }
            }
        }
    }
}
