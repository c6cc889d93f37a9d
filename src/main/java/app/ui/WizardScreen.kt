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
import common.BackHandler
import app.invite.InviteViewModel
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
        // System back presses go to onBack.
        BackHandler { onBack() }
        val scrollState: ScrollState = rememberScrollState()
        val organization by
            viewModel.organization.collectAsState()
        val currentOrg by
            viewModel.selectedOrganization.collectAsState()
        val affiliate by viewModel.affiliateInput.collectAsState()
        val loadingState by viewModel.loading.collectAsState()
        val focusRequester: FocusRequester = remember { FocusRequester() }
        val keyboardHideVersion: MutableState<Boolean> = remember { mutableStateOf(false) }
        val getHideKeyboardRequest: Boolean = unwrapBoolean(keyboardHideVersion)
        // Each colour has 0xFF alpha, so it is fully opaque; TextAlign.Right keeps text on the
        // right whatever the layout direction.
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
        val errorTextStyle =
            TextStyle(
                Color(0xFF5185FF),
                12.sp,
                fontFamily = AppTypography.fontFamily,
            )
        val labelTextStyle =
            TextStyle(
                fontSize = 14.sp,
                lineHeight = 22.sp,
                fontFamily = AppTypography.fontFamily,
                textAlign = TextAlign.Right,
            )
        // Keyed on Unit, so organizations load once per entry into composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            viewModel.loadOrganizations()
        }
        // Focuses the input once an organization has been selected.
        LaunchedEffect(currentOrg, getHideKeyboardRequest) {
            // While the flag is true, focus is not requested again, even when the selection
            // changes.
            if (currentOrg == null || unwrapBoolean(keyboardHideVersion)) {
                return@LaunchedEffect
            }
            // The 200 ms wait gives the input that follows a selection time to be laid out before
            // focus is requested.
            delay(200)
            focusRequester.requestFocus()
            // Setting the flag changes this effect's key and restarts it; the restarted run stops
            // at the check above.
            keyboardHideVersion.value = true
        }
        // Null when nothing is selected, the icon name is empty, or no drawable has that name.
        val iconRes = resolveDrawableId(currentOrg?.iconName)
        AppTheme {
            VendorSelectionScreen(
                scrollState,
                headerTextStyle,
                subtitleTextStyle,
                onNext,
                loadingState,
                viewModel,
                iconRes,
                labelTextStyle,
                currentOrg,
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
     * Reading state.value during composition subscribes the caller to later changes.
     */
    fun unwrapBoolean(
        state: MutableState<Boolean>,
    ): Boolean = state.value

    /**
     * getIdentifier looks resources up by name at runtime, which lint discourages; this suppresses
     * that warning.
     */
    @SuppressLint("DiscouragedApi")
    @Composable
    fun resolveDrawableId(
        name: String?,
    ): Int? {
        val context = LocalContext.current
        // Recomputed only when name changes; getIdentifier returns 0 for unknown names, which
        // becomes null.
        return remember(name) { (name?.takeIf { it.isNotEmpty() }?.let { context.resources.getIdentifier(it, "drawable", context.packageName) }?.takeIf { it != 0 }) }
    }
}
