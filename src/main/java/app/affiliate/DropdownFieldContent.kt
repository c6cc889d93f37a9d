/*
 * Draws a read-only outlined text field and, beneath it, an exposed dropdown menu, both driven by
 * three states the caller owns. textState holds the shown text, and it changes only when an item
 * in the menu is picked. expandedState opens the menu and closes it, going false on dismiss or on
 * a pick. optionsState supplies the listed businesses. The method must run inside an
 * ExposedDropdownMenuBoxScope, because menuAnchor and ExposedDropdownMenu both come from that
 * scope.
 */
package app.affiliate

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.FieldLabelLambda
import app.navbar.OutlinedTextFieldColors
import app.model.Business

class DropdownFieldContent(
    private val textState: MutableState<String>,
    private val expandedState: MutableState<Boolean>,
    private val optionsState: State<List<Business>>,
) {
    @Composable
    operator fun invoke(scope: ExposedDropdownMenuBoxScope) {
        // onValueChange does nothing and readOnly is true, so typing cannot change textState; only
        // a menu pick can.
        OutlinedTextField(
            value = textState.value,
            onValueChange = {},
            modifier = scope.menuAnchor(Modifier.fillMaxWidth()),
            readOnly = true,
            textStyle = inputTextStyle(),
            label = FormLabels.dropdownLabel,
            trailingIcon = {
                FieldLabelLambda(expandedState, 2).invoke()
            },
            singleLine = true,
            shape = RoundedCornerShape(8.dp),
            colors = OutlinedTextFieldColors.whiteOutlinedColors()
        )

        // Passing kind 0 makes FormContentLambda list the options, and optionsState goes in as its
        // untyped source.
        scope.ExposedDropdownMenu(
            expanded = expandedState.value,
            onDismissRequest = { expandedState.value = false },
            content = {
                FormContentLambda(
                    kind = 0,
                    selection = textState,
                    visibility = expandedState,
                    source = optionsState,
                ).invoke(this)
            },
        )
    }
}
