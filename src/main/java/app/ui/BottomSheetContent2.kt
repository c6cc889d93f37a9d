/*
 * Holds the inputs for one of two sheet bodies, chosen by the constructor used. The filter
 * constructor sets mode 0 and shows a rial amount input. The edit constructor sets mode 1 and
 * shows an affiliate dialog. Fields are typed Any so both constructors can share them, and invoke
 * casts them back by mode, so each mode must keep its matching field types.
 */
package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.Composable
import app.ui.sheet.ComposeCallback
import app.invite.RuleEditViewModel
import app.invite.RuleFilterViewModel
import app.io.showAffiliateDialog
import app.emoji.reader.RialAmountInput

/** Content of a modal bottom sheet; [mode] selects which of the two sheet bodies is shown. */
class BottomSheetContent2 {

    /**
     * Fixed at construction, and invoke treats any value other than 0 as the edit sheet.
     */
    private val mode: Int
    private val sheetState: Any
    private val viewModel: Any
    private val titleText: Any
    private val nameState: MutableState<String>

    constructor(
        titleText: String,
        viewModel: RuleFilterViewModel,
        sheetState: SettingsCallback,
        nameState: MutableState<String>
    ) {
        this.mode = 0
        this.titleText = titleText
        this.viewModel = viewModel
        this.sheetState = sheetState
        this.nameState = nameState
    }

    constructor(
        nameState: MutableState<String>,
        titleText: MutableState<String>,
        viewModel: RuleEditViewModel,
        sheetState: MutableState<Boolean>
    ) {
        this.mode = 1
        this.titleText = titleText
        this.viewModel = viewModel
        this.sheetState = sheetState
        this.nameState = nameState
    }

    @Composable
    operator fun invoke(scope: ColumnScope) {
        when (mode) {
            0 -> {
                RialAmountInput(
                    initialValue = titleText as String,
                    onDone = ResetLambda(viewModel as RuleFilterViewModel, sheetState as SettingsCallback, nameState, 1),
                    onValueChange = MultiActionLambda2(viewModel, sheetState, nameState, 0) as (String) -> Unit,
                    allowEmpty = true
                )
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val titleMutableState = titleText as MutableState<String>
                // The confirm callback is remembered with nameState as its key, so it is reused
                // across recompositions until a different name state object arrives. The dismiss
                // callback is rebuilt on every recomposition.
                showAffiliateDialog(
                    title = titleMutableState.value,
                    text = nameState.value,
                    onConfirm = remember(nameState) { ComposeCallback(0, titleText, nameState) },
                    onDismiss = ActionCallback(viewModel as RuleEditViewModel, nameState, sheetState as MutableState<*>, 12)
                )
            }
        }
    }
}
