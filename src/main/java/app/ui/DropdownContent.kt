/*
 * Draws the body of an exposed dropdown box. The anchor is a read-only outlined text field showing
 * the selected BankItem's name, with an optional leading icon and a trailing icon driven by
 * expanded. The menu below it lists optionsState through DropdownMenuContent2. The class has the
 * Function3 shape of a composable lambda with an ExposedDropdownMenuBoxScope receiver, so it can
 * be passed where such content is expected. Selection and dismissal go through onOptionClick and
 * onDismiss, not through the text field.
 */
package app.ui

import app.bank.BankItem
import app.invite.InviteViewModel
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.compose.Casts.unsafeCast
import app.navbar.OutlinedTextFieldColors
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterial3Api::class)
class DropdownContent(
    private val leadingIconRes: Int?,
    private val textStyle: TextStyle,
    private val selectedOption: State<BankItem?>,
    private val labelStyle: TextStyle,
    private val expanded: State<Boolean>,
    private val onDismiss: InviteViewModel,
    private val optionsState: State<List<BankItem>>,
    private val onOptionClick: (Any?) -> Unit,
    private val itemContent: (String) -> Unit
) : Function3<ExposedDropdownMenuBoxScope, Composer, Int, Unit> {
    /**
     * Wraps Content in a composable lambda and calls it with the given composer; the incoming
     * changed bitmask is not forwarded, and 0 is passed instead.
     */
    override fun invoke(p0: ExposedDropdownMenuBoxScope, composer: Composer, changed: Int) =
        unsafeCast<(Composer, Int) -> Unit>(@Composable { Content(p0) })(composer, 0)

    @Composable
    private fun Content(p0: ExposedDropdownMenuBoxScope): Unit = run {
        // With no selection the field shows an empty string.
        val text = selectedOption.value?.name ?: ""
        // With no icon resource the field gets no leading slot; otherwise IconImage also receives
        // selectedOption so it can follow the current choice.
        val leadingIcon: (@Composable () -> Unit)? = leadingIconRes?.let { unsafeCast(IconImage(it, selectedOption)) }
        // menuAnchor can only be called inside the box scope, hence with(p0); it ties the menu's
        // position to this field.
        val modifier = with(p0) { Modifier.menuAnchor() }.fillMaxWidth()
        val shape = RoundedCornerShape(8.dp)
        val outlinedTextFieldColors = OutlinedTextFieldColors.whiteOutlinedColors()
        @Suppress("UNCHECKED_CAST")
        val onValueChange = ScheduleLambda(2) as (String) -> Unit
        val label: @Composable () -> Unit = unsafeCast(TextFunctions(labelStyle, 1))
        val trailingIcon: @Composable () -> Unit = unsafeCast(DropdownTrailingIcon(expanded, 1))
        OutlinedTextField(text, onValueChange, modifier, enabled = true, readOnly = true, textStyle, label, leadingIcon = leadingIcon, trailingIcon = trailingIcon, singleLine = true, shape = shape, colors = outlinedTextFieldColors)
        // The menu's visibility follows expanded.value, and dismissing it calls
        // ViewModelActionLambda kind 1 on onDismiss.
        val isExpanded = expanded.value; val onDismissRequest = ViewModelActionLambda(onDismiss, 1)
        val menuContent = DropdownMenuContent2(optionsState, onDismiss, onOptionClick, itemContent)
        p0.ExposedDropdownMenu(isExpanded, onDismissRequest = onDismissRequest, content = unsafeCast(menuContent))
    }
}
