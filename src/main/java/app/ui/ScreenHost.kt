/*
 * Builds the organization-selection screen. It collects the view model's flows as state and keeps
 * remembered flags for sheet visibility and for the continue click. From these it works out text
 * styles, whether Next is enabled and which icon resource to show, then passes everything to
 * CardScreen inside the app theme. On first composition it clears the bank name, and it reruns the
 * focus effect whenever the selection or the sheet visibility changes.
 */
package app.ui

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.emoji.reader.AppUtils
import app.function.ComposableAction
import app.invite.InviteViewModel
import app.strings.StringUtils
import app.theme.AppTheme
import app.theme.AppTypography

@Composable
internal fun Content(
    viewModel: InviteViewModel,
    bankCallback: BankCallback,
    accountCallback: BankCallback,
    onNext: ComposableAction,
    onBack: ComposableAction,
) {
    // While this content is composed, system back presses go to onBack.
    AppUtils.BackHandler(onBack = onBack)

    val context = LocalContext.current
    val scrollState = rememberScrollState()
    val organizations by viewModel.organization.collectAsState()
    // The State object itself is kept alongside the delegated value because FocusRequestEffect2
    // reads .value from it when the effect runs.
    val selectedOrganizationState = viewModel.selectedOrganization.collectAsState()
    val selectedOrganization by selectedOrganizationState
    val affiliateInput by viewModel.affiliateInput.collectAsState()
    val loading by viewModel.loading.collectAsState()
    
    // Remembered so the same requester survives recompositions, which lets a later requestFocus
    // reach the field it was attached to.
    val bankNameFocusRequester = remember { FocusRequester() }
    // اگر متن معرف خالی نباشد "yes" و در غیر این صورت "no"
    val isAffiliateValid = if (!StringUtils.isBlank(affiliateInput)) "yes" else "no"
    // Both flags are remembered MutableStates passed to CardScreen, so it can both read and change
    // them, and their values persist across recompositions.
    val isContinueClicked = remember { mutableStateOf(false) }
    val isOrganizationSheetVisible = remember { mutableStateOf(false) }

    // تنظیمات استایل‌های متن (ثابت)
    val headerTextStyle = TextStyle(
        fontSize = 24.sp, fontWeight = FontWeight.Bold, lineHeight = 36.sp,
        textAlign = TextAlign.Right, color = Color(0xFF1D1E22), fontFamily = AppTypography.fontFamily
    )
    // These styles are not remembered, so they are rebuilt on every recomposition.
    val bodyTextStyle = TextStyle(
        fontSize = 16.sp, fontWeight = FontWeight.Normal, lineHeight = 24.sp,
        textAlign = TextAlign.Right, color = Color(0xFF626572), fontFamily = AppTypography.fontFamily
    )
    val placeholderTextStyle =
        TextStyle(fontSize = 12.sp, color = Color(0xFF5185FF), fontFamily = AppTypography.fontFamily)
    val organizationTextStyle = TextStyle(
        fontSize = 14.sp, lineHeight = 22.sp, textAlign = TextAlign.Right, color = Color.Unspecified,
        fontFamily = AppTypography.fontFamily
    )

    // Next becomes enabled as soon as any organization is selected; affiliate input and loading do
    // not affect it here.
    val isNextButtonEnabled = selectedOrganization != null

    // Keyed on Unit, so the bank name is reset once each time this content enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) { viewModel.setBankName("") }

    // درخواست فوکوس
    LaunchedEffect(selectedOrganization, isOrganizationSheetVisible.value) {
        // Changing either key cancels the running effect and starts a new one. Focus is requested
        // only when the selected item is marked selected and the sheet flag check passes.
        FocusRequestEffect2(bankNameFocusRequester, selectedOrganizationState, isOrganizationSheetVisible)
    }
    // Null when nothing is selected, which keeps the placeholder icon.
    val iconName = selectedOrganization?.iconName
    // اگر نام drawable خالی باشد یا پیدا نشود، تصویر پیش‌فرض می‌ماند
    var iconPlaceholderResId = 2131165342
    if (iconName != null && !StringUtils.isBlank(iconName)) {
        // getIdentifier looks the name up among this app's drawables and returns 0 when no match
        // exists; for example, a name with no drawable yields 0 and the placeholder is kept.
        val identifier = context.resources.getIdentifier(iconName, "drawable", context.packageName)
        if (identifier != 0) {
            iconPlaceholderResId = identifier
        }
    }
    AppTheme.ThemedContent {
        // CardScreen receives both callbacks unchanged, together with all the derived values and
        // remembered states.
        CardScreen(
            scrollState = scrollState,
            headerTextStyle = headerTextStyle,
            bodyTextStyle = bodyTextStyle,
            onNext = onNext,
            isNextButtonEnabled = isNextButtonEnabled,
            loading = loading,
            viewModel = viewModel,
            organizationTextStyle = organizationTextStyle,
            selectedOrganization = selectedOrganization,
            organizationPlaceholderResId = iconPlaceholderResId,
            placeholderTextStyle = placeholderTextStyle,
            organizations = organizations,
            context = context,
            onOrganizationSelected = bankCallback,
            isOrganizationSheetVisible = isOrganizationSheetVisible,
            onAccountSelected = accountCallback,
            isContinueClicked = isContinueClicked,
            isAffiliateValid = isAffiliateValid,
            affiliateInput = affiliateInput
        )
    }
}
