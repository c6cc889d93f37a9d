package app.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import app.theme.AppTypography.fontFamily as appFontFamily
import app.invite.InviteViewModel

@Composable
fun WizardScreen(
    viewModel: InviteViewModel,
    onShowBottomSheet: ComposableAction,
    onManualImage: ComposableAction,
    onNext: () -> Unit,
    onBack: () -> Unit,
    onDismiss: DismissCallback,
) {
    BackHandler { onBack() }
    val scrollState = rememberScrollState()
    val organization = viewModel.organization.collectAsState()
    val selectedOrganization = viewModel.selectedOrganizationState.collectAsState()
    val loading = viewModel.loadingState.collectAsState()
    val affiliateInput = viewModel.affiliateInputState.collectAsState()
    val focusRequester = remember { FocusRequester() }
    val focusRequested = remember { mutableStateOf(false) }

    val permTitleStyle = TextStyle(Color(4280098338L), 24.sp, FontWeight.Bold, fontFamily = appFontFamily, textAlign = TextAlign.Right, lineHeight = 36.sp)
    val permRationaleStyle = TextStyle(Color(4284638578L), 16.sp, FontWeight.Normal, fontFamily = appFontFamily, textAlign = TextAlign.Right, lineHeight = 24.sp)
    val labelStyle = TextStyle(Color(4283532799L), 12.sp, fontFamily = appFontFamily)
    val bodyStyle = TextStyle(Color.Unspecified, 14.sp, fontFamily = appFontFamily, textAlign = TextAlign.Right, lineHeight = 22.sp)

    // Keyed on Unit, so the profile loads once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadProfile()
    }

    // Focus the input once after an organization has been selected.
    LaunchedEffect(selectedOrganization.value, focusRequested.value) {
        // The flag is set right after requesting, so later selection changes never refocus. It is
        // remembered, so it resets when the screen leaves composition.
        if (selectedOrganization.value != null && !focusRequested.value) {
            focusRequester.requestFocus()
            focusRequested.value = true
        }
    }

    // Null when nothing is selected, the icon name is empty, or no drawable has that name.
    val drawableId = resolveDrawableId(selectedOrganization.value?.iconName)
    AppTheme {
        // WizardContent is built and invoked at once, inside AppTheme.
        WizardContent(
            scrollState,
            permTitleStyle,
            permRationaleStyle,
            onNext,
            affiliateInput,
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
            loading,
            onManualImage
        )()
    }
}

// Looks up a drawable resource by name; null when the name is empty or unknown.
@Composable
fun resolveDrawableId(name: String?): Int? {
    val context = LocalContext.current
    // Keyed on name, so the getIdentifier lookup reruns only when the name changes.
    return remember(name) {
        if (!name.isNullOrEmpty()) {
            val identifier = context.resources.getIdentifier(name, "drawable", context.packageName)
            // getIdentifier returns 0 when no resource matches.
            if (identifier != 0) identifier else null
        } else {
            null
        }
    }
}
