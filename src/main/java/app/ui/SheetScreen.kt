/*
 * Builds the rule form screen. It reads validity, error, loading and query values from the view
 * model and keeps a local flag that decides whether a modal bottom sheet is shown. The same flag
 * state is passed to SendMessageContent, which can set it to open the sheet. Closing the sheet
 * clears the rule name, title and description, calls onCancel and hides the sheet again. A
 * launched effect reacts to validity and error changes by calling onDismiss or onConfirm.
 */
package app.ui

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.invite.RuleFilterViewModel
import app.theme.AppTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SheetContent(
    viewModel: RuleFilterViewModel,
    isVisible: Boolean,
    action: () -> Unit,
    service: () -> Unit,
    onDismiss: DismissHandler,
    onConfirm: DismissHandler,
    onCancel: DismissHandler
) {
    val scrollState = rememberScrollState()

    // These values are read once per composition and passed down as plain values.
    val isFormValid = viewModel.isFormValid.value
    val isErrorShown = viewModel.isErrorShown.value
    val isLoading = viewModel.isLoading.value
    val filterQuery = viewModel.filterQuery.value

    // Starts as false, so the sheet is hidden on first display. remember keeps the flag across
    // recompositions.
    val showSheetState = remember { mutableStateOf(false) }
    val (showSheet, setShowSheet) = showSheetState
    // With skipPartiallyExpanded set to true, the sheet opens fully expanded instead of stopping
    // halfway.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()

    if (showSheet) {
        // Dismissing by swipe or scrim tap first clears the three rule fields, so the next opening
        // starts empty, and only then clears the flag.
        ModalBottomSheet(
            onDismissRequest = {
                viewModel.resetRuleName()
                viewModel.resetRuleTitle()
                viewModel.resetRuleDescription()
                onCancel.invoke()
                setShowSheet(false)
            },
            sheetState = sheetState,
            shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
            containerColor = Color.White
        ) {
            // The sheet body is built from the current filter query and a SettingsCallback on the
            // view model, then applied to the sheet's content scope.
            BottomSheetContent2(filterQuery, viewModel, SettingsCallback(viewModel, 0), showSheetState as MutableState<String>)(this)
        }
    }

    // The effect restarts whenever any of the three keys changes.
    LaunchedEffect(viewModel.canSubmit, isFormValid, isErrorShown) {
        // Validity wins: if the form is valid and an error is also shown, only onDismiss runs.
        if (isFormValid) {
            onDismiss.invoke()
        } else if (isErrorShown) {
            onConfirm.invoke()
        }
    }

    AppTheme {
        // The cap switch (ViewModelLambda) is the only place that opens the sheet.
        SendMessageContent(scrollState, viewModel, isFormValid, isErrorShown, service, isVisible, filterQuery, isLoading,
            onCancel, showSheetState)()
    }
}
