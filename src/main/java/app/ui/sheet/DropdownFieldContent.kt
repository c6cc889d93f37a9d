/*
 * Builds the body of an exposed dropdown menu box: a read-only text field that shows the selected
 * bank's name and anchors the menu, followed by the menu itself, whose rows come from
 * DropdownMenuContent. The menu's visibility is read from expanded, while closing writes go to
 * expandedState. selectedItem is shared with the rows, which write the picked bank into it. On
 * recomposition the field re-reads it to refresh its text and leading icon.
 */
package app.ui.sheet

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTypography
import app.navbar.OutlinedTextFieldColors
import app.affiliate.RuleQueries
import app.invite.InviteViewModel
import app.bank.BankItem
import app.compose.Casts.unsafeCast

// ─── ExposedDropdownMenuBox content ───────────────────────────────────────────

/**
 * Content lambda: `@Composable ExposedDropdownMenuBoxScope.() -> Unit`
 *
 * Contains:
 *   ① read-only OutlinedTextField anchoring the menu, showing the selected item
 *   ② ExposedDropdownMenu → DropdownMenuContent
 *
 * Captures: [selectedItem], [context], [expanded], [onDismiss], [items], [expandedState]
 */
@OptIn(ExperimentalMaterial3Api::class)
class DropdownFieldContent(
    val selectedItem: MutableState<BankItem?>,
    val context: Context,
    val expanded: State<Boolean>,
    val onDismiss: InviteViewModel,
    val items: State<List<BankItem>>,
    val expandedState: MutableState<Boolean>
) : Function3<ExposedDropdownMenuBoxScope, Composer, Int, Unit> {
    override fun invoke(exposedDropdownMenuBoxScope: ExposedDropdownMenuBoxScope, composer: Composer, changed: Int) {
        // with(...) brings the box scope into reach, because menuAnchor and ExposedDropdownMenu
        // are only available on ExposedDropdownMenuBoxScope.
        unsafeCast<(Composer, Int) -> Unit>(@Composable { with(exposedDropdownMenuBoxScope) {
            val outlinedTextFieldColors = OutlinedTextFieldColors.whiteOutlinedColors()
            // readOnly stops the user from typing, so the text only changes when selectedItem
            // changes. A null selection shows an empty field.
            OutlinedTextField(
                value = selectedItem.value?.name ?: "",
                onValueChange = { RuleQueries(2)(it) },
                modifier = Modifier
                    .menuAnchor()
                    .fillMaxWidth(),
                readOnly = true,
                textStyle = TextStyle(
                    fontSize = 14.sp,
                    fontFamily = AppTypography.fontFamily,
                    textAlign = TextAlign.Right,
                    lineHeight = 22.sp
                ),
                label = unsafeCast(ComposeSingletonsA.composableLambda0),
                leadingIcon = unsafeCast(BankLogo(selectedItem, context)),
                trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value) },
                singleLine = true,
                shape = RoundedCornerShape(8.dp),
                colors = outlinedTextFieldColors
            )

            // Visibility follows expanded.value. Item clicks and taps outside write false to
            // expandedState (the caller passes one state for both).
            ExposedDropdownMenu(
                expanded = expanded.value,
                onDismissRequest = { expandedState.value = false }
            ) {
                // This content object is rebuilt each time the menu recomposes. It captures the
                // same selection and expansion states, so a row click updates this field and hides
                // the menu.
                val dropdownItemContent =
                    DropdownMenuContent(items, context, selectedItem, expandedState)
                // The object is cast to a ColumnScope extension and applied to the menu's own
                // ColumnScope receiver, which places the rows inside the menu's column.
                unsafeCast<@Composable ColumnScope.() -> Unit>(dropdownItemContent)(this)
            }
        } })(composer, 0)
    }
}
