/*
 * Builds the subscription screen and connects its payment and billing flows to one shared
 * processing flag. View model states are collected into Compose state, and effects keyed on those
 * values run PaymentStateEffect and BillingStateEffect each time a value changes. A lifecycle
 * observer re-checks a stored payment id on resume. While the flag is true, a dimmed overlay with
 * a spinner and a message covers the screen.
 */
package app.subscription

import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.invite.PaymentViewModel
import app.invite.ProfileSummaryViewModel
import app.invite.RuleOverviewViewModel
import app.navbar.Spinner
import app.ui.ActionCallback
import app.ui.MultiActionLambda2
import app.ui.ScreenActionLambda
import app.viewmodel.BillingViewModel
import storage.PreferenceStore

@Composable
fun SubscriptionScreen(
    subscriptionViewModel: RuleOverviewViewModel,
    paymentViewModel: PaymentViewModel,
    billingViewModel: BillingViewModel,
    profileViewModel: ProfileSummaryViewModel,
    navigator: MultiActionLambda2,
    showError: (String) -> Unit,
    onPaid: ActionCallback
) {
    // ---------- Activity ----------
    val activity = LocalActivity.current as? ComponentActivity

    // ---------- State ----------
    val zarinpalProcessing = remember { mutableStateOf(false) }
    // Only the overlay reads this message. It is passed to BillingStateEffect, and
    // PaymentStateEffect never writes it, so during a payment the overlay shows whatever text
    // billing last left, which is empty at first.
    val zarinpalMessage = remember { mutableStateOf("") }

    // Billing states/events (BillingViewModel)
    val billingState = billingViewModel.billingState.collectAsState()
    val billingEvents = billingViewModel.billingEvents.collectAsState()

    // Keyed on Unit, so billing starts once each time this screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        BillingStartEffect(billingViewModel)
    }

    // ---------- Stored payment id, checked on resume ----------
    val context = LocalContext.current
    // remember keeps one PreferenceStore for as long as this screen stays composed, so the
    // observer and the payment effect share it.
    val prefs = remember { PreferenceStore(context) }
    val lifecycleOwner = LocalLifecycleOwner.current
    val summaryState = profileViewModel.summaryState.collectAsState()
    val paymentState = paymentViewModel.state.collectAsState()

    // Adding an observer replays events up to the owner's current state, so if the screen is
    // already resumed the stored id is checked right away. The observer is removed when the screen
    // leaves composition or the owner changes.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventHandler(
            kind = 0,
            target = prefs,
            callback = paymentViewModel,
        )
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Only the primary action receives the processing flag. The secondary action gets activity,
    // which is null when the current activity is not a ComponentActivity.
    SubscriptionScreen(
        viewModel = subscriptionViewModel,
        onPrimaryClick = ScreenActionLambda(
            first = showError,
            second = paymentViewModel,
            third = summaryState,
            fourth = zarinpalProcessing,
            variant = 4,
        ),
        onSecondaryClick = ScreenActionLambda(
            first = activity,
            second = billingViewModel,
            third = billingEvents,
            fourth = summaryState,
            variant = 5,
        ),
    )

    // ---------- Effects ----------

    // Payment state
    LaunchedEffect(paymentState.value) {
        // A new payment value cancels any run still in progress and starts a fresh one with the
        // latest value.
        PaymentStateEffect(
            navigator = navigator,
            paymentViewModel = paymentViewModel,
            showError = showError,
            prefs = prefs,
            onPaid = onPaid,
            paymentState = paymentState,
            processing = zarinpalProcessing,
        )
    }

    // Billing state
    LaunchedEffect(billingState.value) {
        BillingStateEffect(
            billingViewModel = billingViewModel,
            showError = showError,
            billingState = billingState,
            zarinpalProcessing = zarinpalProcessing,
            zarinpalMessage = zarinpalMessage,
        )
    }

    // ===== Fullscreen Loading Overlay =====
    if (zarinpalProcessing.value) {
        // Fills the whole area with 30% black, so the screen behind stays visible but dimmed.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.3f)),
            contentAlignment = Alignment.Center
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                Spinner(
                    size = 72,
                    color = Color.White.toArgb()
                )
                Spacer(Modifier.height(8.dp))
                Text(zarinpalMessage.value, color = Color.White)
            }
        }
    }
}

/**
 * Writing value notifies Compose, so anything that reads the flag, such as the overlay check,
 * recomposes.
 */
fun MutableState<Boolean>.setFlag(value: Boolean) {
    this.value = value
}
