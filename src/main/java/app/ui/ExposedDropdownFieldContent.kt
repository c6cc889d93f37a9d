/*
 * Draws the body of an exposed dropdown: a read-only outlined field anchored to the menu and
 * showing the selected BankItem's name, plus the menu listing the options. It reads three State
 * values, so a change to the selection, the expanded flag or the options list recomposes it. The
 * same InviteViewModel handles menu dismissal and is handed to the menu content along with the two
 * callbacks used for each option click.
 */
package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.invite.InviteViewModel
import app.ui.sheet.BankItem

internal data class ExposedDropdownFieldContent(
    val iconResId: Int?,
    val textStyle: TextStyle,
    val selectedItem: State<BankItem?>,
    val labelStyle: TextStyle,
    val expanded: State<Boolean>,
    val onItemSelect: InviteViewModel,
    val options: State<List<BankItem>>,
    val onItemClick: AccountUpdateScope,
    val onMenuDismiss: DismissCallback
) : Function3<ExposedDropdownMenuBoxScope, Composer, Int, Unit> {
    @OptIn(ExperimentalMaterial3Api::class)
    override fun invoke(
        scope: ExposedDropdownMenuBoxScope,
        composer: Composer,
        changed: Int
    ) {
        // When bits 1 to 3 of changed are all zero the caller gave no answer on whether scope
        // changed, so the composer is asked: 4 records a change, 2 the same value; e.g. changed 0
        // with an unchanged scope gives flags 2.
        val flags = if (changed and 14 == 0) {
            changed or if (composer.changed(scope)) {
                4
            } else {
                2
            }
        } else {
            changed
        }
        // The body is skipped only when the composer is skipping and the masked flags equal 18;
        // with flags 2, 2 and 91 is 2, so the field and menu are emitted again.
        if (flags and 91 != 18 || !composer.skipping) {
            val selectedName = selectedItem.value?.name ?: ""
            // The replace group holds the conditionally remembered icon lambda, so the slots after
            // it line up whether or not an icon is present.
            composer.startReplaceGroup(1041237564)
            val icon = if (iconResId != null) {
                rememberComposableLambda(
                    -1689775225,
                    true,
                    IconLambda(iconResId, selectedItem), composer, 54
                )
            } else {
                null
            }
            composer.endReplaceGroup()
            // menuAnchor exists only in the box scope, hence with(scope); it ties the menu's
            // position to this field.
            val fieldModifier = with(scope) { Modifier.menuAnchor() }
                .fillMaxWidth()
            val fieldShape = RoundedCornerShape(8.dp)
            val fieldColors = OutlinedTextFieldColors.whiteOutlinedColors(composer)
            val label = rememberComposableLambda(
                1095619561, true, ComposableText(labelStyle, 3), composer, 54
            )
            val trailingIconComposable = rememberComposableLambda(
                -1014569210, true, DropdownTrailingIcon(expanded, 2), composer, 54
            )
            // onValueChange discards input, so the shown text always comes from selectedItem. The
            // field is enabled (and read-only), as DropdownContent's is.
            OutlinedTextField(
                selectedName,
                {},
                fieldModifier,
                true,
                true,
                textStyle,
                label,
                null,
                icon,
                trailingIconComposable,
                null,
                null,
                null,
                false,
                null,
                null,
                null,
                true,
                0,
                0,
                null,
                fieldShape,
                fieldColors,
                composer,
                806903856,
                12582912, 0, 1965192
            )
            // Dismissal is routed to the view model through this handler; expanded itself is only
            // read in this method.
            val onDismissRequest = ViewModelActionLambda(onItemSelect, 2)
            // Reading expanded.value here makes the menu's visibility follow that State.
            scope.ExposedDropdownMenu(
                expanded.value,
                onDismissRequest,
                null,
                null,
                false,
                null,
                0L,
                0.0f,
                0.0f,
                null,
                rememberComposableLambda(
                    -1434130547, true,
                    ExposedDropdownMenuContent(options, onItemSelect, onItemClick, onMenuDismiss),
                    composer,
                    54
                ),
                composer, 0, ExposedDropdownMenuBoxScope.`$stable` shl 3 or 6 or (flags shl 3 and 112), 1020
            )
        } else {
            // Nothing relevant changed, so the group's previous output is kept.
            composer.skipToGroupEnd()
        }
    }
}
