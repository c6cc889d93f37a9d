/*
 * Builds the anchor field and the attached menu of an exposed dropdown. The read-only field shows
 * the selected item's name, or an empty string when nothing is selected. Its trailing arrow
 * follows the expanded state, and the menu's visibility reads the same state. Row clicks are
 * handled inside DropdownMenuContent, while dismissing the menu calls the view model's reset.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/**
 * Selected item field and its dropdown menu inside an ExposedDropdownMenuBox.
 */
@Composable
fun ExposedDropdownMenuBoxScope.SelectorContent(
    textStyle: TextStyle,
    selectedItem: State<BankItem?>,
    selectedIndex: Int,
    labelStyle: TextStyle,
    expanded: State<Boolean>,
    onItemChosen: InviteViewModel,
    itemsState: State<List<BankItem>>,
    context: Context,
    menuHost: AccountUpdateScope
) {
    // menuAnchor links this field to the dropdown menu so the menu is positioned against it.
    // onValueChange does nothing because the read-only field only reflects the selection. The
    // leading icon is null, and so left out, while no item is selected.
    OutlinedTextField(
        value = selectedItem.value?.name ?: "",
        onValueChange = {},
        modifier = Modifier
            .menuAnchor()
            .fillMaxWidth(),
        readOnly = true,
        textStyle = textStyle,
        label = { SelectorLabel(labelStyle) },
        leadingIcon = selectedItem.value?.let { item ->
            { SelectedItemIcon(selectedIndex, item) }
        },
        trailingIcon = {
            DropdownTrailingIcon(isOpen = expanded.value)
        },
        singleLine = true,
        shape = RoundedCornerShape(8.dp),
        colors = OutlinedTextFieldColors.grayOutlinedColors()
    )

    // Dismissal calls reset instead of changing expanded here. Closing the menu therefore depends
    // on the caller's expanded state being updated.
    ExposedDropdownMenu(
        expanded = expanded.value,
        onDismissRequest = { onItemChosen.reset() }
    ) {
        DropdownMenuContent(
            items = itemsState,
            context = context,
            onItemSelected = onItemChosen,
            menuHost = menuHost
        )
    }
}
