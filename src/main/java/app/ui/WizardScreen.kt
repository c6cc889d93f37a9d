/*
 * Builds one step of an invite flow in two near-identical composables: each loads organizations of
 * one kind into the view model, collects the model's flows as Compose state, defines right-aligned
 * text styles and hands everything to ReceiptTypeContent inside AppTheme. WizardContent loads
 * mobile operators and waits 200 ms before focusing; the top-level WizardScreen loads bills and
 * focuses at once. In both, a Boolean state starts false and turns true once focus has been
 * requested; that state is also passed down, and while it is true the focus effect does nothing.
 * Back presses go to onBack.
 */
package app.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.activity.compose.BackHandler
import app.invite.InviteViewModel
import organization.OrganizationKind
import kotlinx.coroutines.delay
import app.theme.AppTheme
import app.theme.AppTypography

object WizardScreen {
    @Composable
    fun WizardContent(
        viewModel: InviteViewModel,
        onOpenBankSheet: BankCallback,
        onOpenBankForm: BankCallback,
        onNext: () -> Unit,
        onBack: () -> Unit,
        onNameChange2: NameInputHandler,
    ) {
        // Active while this composable is in composition; system back is consumed and routed to
        // onBack.
        BackHandler { onBack() }
        val scrollState: ScrollState = rememberScrollState()
        val organization =
            viewModel.organization.collectAsState()
        val currentOrgState =
            viewModel.selectedOrganization.collectAsState()
        // Reading currentOrg subscribes this scope to selection changes, while the State object
        // itself is what gets passed down.
        val currentOrg by currentOrgState
        val affiliate = viewModel.affiliateInput.collectAsState()
        val loadingState = viewModel.loading.collectAsState()
        val focusRequester: FocusRequester = remember { FocusRequester() }
        // Remembered across recompositions: false until the focus effect has run once, then true.
        val keyboardHideVersion: MutableState<Boolean> = remember { mutableStateOf(false) }
        // Read during composition so it can serve as an effect key below; a change restarts that
        // effect.
        val getHideKeyboardRequest: Boolean = unwrapBoolean(keyboardHideVersion)
        // Not remembered, so a fresh TextStyle is built on every recomposition.
        val headerTextStyle =
            TextStyle(
                Color(0xFF1D1E22),
                24.sp,
                FontWeight.Bold,
                fontFamily = AppTypography.fontFamily,
                textAlign = TextAlign.Right,
                lineHeight = 36.sp,
            )
        val subtitleTextStyle =
            TextStyle(
                Color(0xFF626572),
                16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AppTypography.fontFamily,
                textAlign = TextAlign.Right,
                lineHeight = 24.sp,
            )
        // Sets no alignment, unlike the header and subtitle styles.
        val errorTextStyle =
            TextStyle(
                Color(0xFF5185FF),
                12.sp,
                fontFamily = AppTypography.fontFamily,
            )
        // No color is given, so it stays unspecified and is left to the text that uses it.
        val labelTextStyle =
            TextStyle(
                fontSize = 14.sp,
                lineHeight = 22.sp,
                fontFamily = AppTypography.fontFamily,
                textAlign = TextAlign.Right,
            )
        // Keyed on Unit, so the load runs on each entry into composition, not on recomposition.
        LaunchedEffect(Unit) {
            viewModel.loadOrganizations(OrganizationKind.MobileOperatorKind)
        }
        // Focuses the input once an organization has been selected.
        LaunchedEffect(currentOrg, getHideKeyboardRequest) {
            // Proceeds only while a selection exists and the flag is still false; e.g. right after
            // the first selection currentOrg is non-null and the flag false, so it continues.
            if (currentOrg == null || unwrapBoolean(keyboardHideVersion)) {
                return@LaunchedEffect
            }
            // If currentOrg or the flag changes during this wait, the coroutine is cancelled here
            // and the effect restarts with the new keys.
            delay(200)
            // The field shows only once the flag below opens it: a request before that finds no
            // field and is dropped (Compose 1.7 throws where later versions only warn).
            runCatching { focusRequester.requestFocus() }
            // The new key restarts the effect, and the check above then returns at once, so no
            // further request happens until the flag goes back to false.
            keyboardHideVersion.value = true
        }
        // Null when nothing is selected or the iconName matches no drawable.
        val iconRes = resolveDrawableId(currentOrg?.iconName)
        AppTheme {
            // Arguments are positional, so their order must match ReceiptTypeContent's parameter
            // order; WizardScreen passes its values in the same order.
            ReceiptTypeContent(
                scrollState,
                headerTextStyle,
                subtitleTextStyle,
                onNext,
                loadingState,
                viewModel,
                iconRes,
                labelTextStyle,
                currentOrgState,
                errorTextStyle,
                organization,
                onOpenBankSheet,
                onNameChange2,
                keyboardHideVersion,
                focusRequester,
                affiliate,
                onOpenBankForm,
            )
        }
    }

    /**
     * A plain read; called during composition it subscribes the caller to changes of the state.
     */
    fun unwrapBoolean(
        state: MutableState<Boolean>,
    ): Boolean = state.value

    /**
     * Silences lint's warning about getIdentifier.
     */
    @SuppressLint("DiscouragedApi")
    @Composable
    fun resolveDrawableId(
        name: String?,
    ): Int? {
        val context = LocalContext.current
        // getIdentifier returns 0 for an unknown name, which is turned into null; remember(name)
        // repeats the lookup only when the name changes.
        return remember(name) { (name?.takeIf { it.isNotEmpty() }?.let { context.resources.getIdentifier(it, "drawable", context.packageName) }?.takeIf { it != 0 }) }
    }
}

/**
 * Same step for bills; it loads BillKind organizations and requests focus without any delay.
 */
@Composable
fun WizardScreen(
    viewModel: InviteViewModel,
    onShowBottomSheet: BankCallback,
    onManualImage: BankCallback,
    onNext: () -> Unit,
    onBack: () -> Unit,
    onDismiss: NameInputHandler,
) {
    BackHandler { onBack() }
    val scrollState = rememberScrollState()
    val organization = viewModel.organization.collectAsState()
    val selectedOrganization = viewModel.selectedOrganization.collectAsState()
    val loading = viewModel.loading.collectAsState()
    val affiliateInput = viewModel.affiliateInput.collectAsState()
    val focusRequester = remember { FocusRequester() }
    val focusRequested = remember { mutableStateOf(false) }

    // Same size, weight, alignment and line height as WizardContent's header style.
    val permTitleStyle = TextStyle(Color(4280098338L), 24.sp, FontWeight.Bold, fontFamily = AppTypography.fontFamily, textAlign = TextAlign.Right, lineHeight = 36.sp)
    val permRationaleStyle = TextStyle(Color(4284638578L), 16.sp, FontWeight.Normal, fontFamily = AppTypography.fontFamily, textAlign = TextAlign.Right, lineHeight = 24.sp)
    // Passed in the position where WizardContent passes its error style.
    val labelStyle = TextStyle(Color(4283532799L), 12.sp, fontFamily = AppTypography.fontFamily)
    // Color.Unspecified leaves the color to the consuming text, as labelTextStyle does.
    val bodyStyle = TextStyle(Color.Unspecified, 14.sp, fontFamily = AppTypography.fontFamily, textAlign = TextAlign.Right, lineHeight = 22.sp)

    LaunchedEffect(Unit) {
        viewModel.loadOrganizations(OrganizationKind.BillKind)
    }

    // Focus the input once after an organization has been selected.
    LaunchedEffect(selectedOrganization.value, focusRequested.value) {
        // There is no delay here, unlike WizardContent; the request runs as soon as the effect
        // starts with a selection present.
        if (selectedOrganization.value != null && !focusRequested.value) {
            // The field shows only once the flag opens it: this request finds none and is dropped.
            runCatching { focusRequester.requestFocus() }
            // Restarts the effect with the flag true, where the condition above fails, so no
            // second request comes until the flag is reset.
            focusRequested.value = true
        }
    }

    // Resolves to the top-level resolveDrawableId, because no member lookup is in scope here.
    val drawableId = resolveDrawableId(selectedOrganization.value?.iconName)
    AppTheme {
        // The step's body is built and invoked at once, inside AppTheme.
        ReceiptTypeContent(
            scrollState,
            permTitleStyle,
            permRationaleStyle,
            onNext,
            loading,
            viewModel,
            drawableId,
            bodyStyle,
            selectedOrganization,
            labelStyle,
            organization,
            onShowBottomSheet,
            onDismiss,
            focusRequested,
            focusRequester,
            affiliateInput,
            onManualImage
        )
    }
}

// Looks up a drawable resource by name; null when the name is empty or unknown.
@Composable
fun resolveDrawableId(name: String?): Int? {
    val context = LocalContext.current
    // Cached per name: recomposition with the same name reuses the stored id, and a new name
    // recomputes it.
    return remember(name) {
        // Null and empty names skip the lookup and yield null.
        if (!name.isNullOrEmpty()) {
            val identifier = context.resources.getIdentifier(name, "drawable", context.packageName)
            // 0 means no drawable by that name; e.g. a misspelled icon name gives null, not 0.
            if (identifier != 0) identifier else null
        } else {
            null
        }
    }
}
