/*
 * Fills a column slot in one of two modes, chosen by kind. Both modes write to the selection and
 * visibility states that the caller shares. source is typed Any and is cast differently in each
 * mode: to a State of a Business list for kind 0, otherwise to PreferenceStore. A source of the
 * wrong type throws ClassCastException, either while composing or when the dialog is confirmed.
 */
package app.affiliate

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.model.Business
import app.ui.FieldLabelLambda
import storage.PreferenceStore

class FormContentLambda(
    private val kind: Int,
    private val selection: MutableState<String>,
    private val visibility: MutableState<Boolean>,
    private val source: Any,
) {
    // kind 0 lists the dropdown items; any other kind shows the currency dialog
    @Composable
    operator fun invoke(scope: ColumnScope) {
        when (kind) {
            0 -> {
                // Only the cast to State is checked at runtime; the element type is not, so
                // elements that are not Business would fail later, at use.
                @Suppress("UNCHECKED_CAST")
                val businesses = (source as State<List<Business>>).value

                // The list is read through State.value during composition, so the items recompose
                // when the options change; an empty list gives a menu with no items.
                businesses.forEach { business ->
                    DropdownMenuItem(
                        text = {
                            FieldLabelLambda(business, 3).invoke()
                        },
                        onClick = {
                            selection.value = business.nameFa
                            visibility.value = false
                        }
                    )
                }
            }

            else -> {
                // onSelect only updates selection, and only onConfirm writes it to the store. A
                // dismiss closes the dialog without saving, though selection keeps the last value
                // picked.
                CurrencyDialog.show(
                    selected = selection.value,
                    onSelect = {
                        selection.value = it
                    },
                    onDismiss = {
                        visibility.value = false
                    },
                    onConfirm = {
                        (source as PreferenceStore).setOtherCurrency(selection.value)
                        visibility.value = false
                    }
                )
            }
        }
    }
}
