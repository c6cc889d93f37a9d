/*
 * Lays out the bank choices inside the exposed dropdown menu. Each row shows its bank through
 * BankRow. A tap stores that bank in selectedState and sets expandedState to false, and the owning
 * field reads these to update its text and close the menu. The list is a capped, scrollable
 * column, so long lists stay within the menu.
 */
package app.ui.sheet

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.compose.Casts.unsafeCast
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.bank.BankItem

// ─── Dropdown list (ColumnScope content of the exposed dropdown menu) ─────────

/**
 * Content of the exposed dropdown menu: a scrollable column, at most 250.dp high,
 * with one [DropdownMenuItem] per entry of [items] and a divider between entries.
 * Captures: [items], [context], [selectedState], [expandedState]
 */
class DropdownMenuContent(
    val items: State<List<BankItem>>,
    val context: Context,
    val selectedState: MutableState<BankItem?>,
    val expandedState: MutableState<Boolean>
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int) {
        // The supplied ColumnScope is entered with with(...), and a nested Column is placed inside
        // it, so the height cap and scrolling apply to the rows alone.
        unsafeCast<(Composer, Int) -> Unit>(@Composable { with(columnScope) {
            // rememberScrollState keeps the scroll offset across recompositions, so the list does
            // not jump back to the top when it redraws.
            val scrollState = rememberScrollState()

            // Eight 42.dp rows plus seven 0.5.dp dividers need 339.5.dp. heightIn stops the column
            // at 250.dp, and verticalScroll lets the other 89.5.dp scroll into view. Shorter lists
            // shrink to fit.
            Column(
                modifier = Modifier
                    .heightIn(max = 250.dp)
                    .verticalScroll(scrollState)
                    .background(Color(0xFFFFFFFF)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Reading items.value here makes the column recompose when the list is replaced.
                // An empty list draws an empty column with no rows or dividers.
                items.value.forEachIndexed { index, bankItem ->

                    DropdownMenuItem(
                        text = unsafeCast(BankRow(bankItem, context)),
                        onClick = {
                            selectedState.value = bankItem
                            expandedState.value = false
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(42.dp)
                    )

                    // Divider between items, omitted after the last one
                    if (index < items.value.lastIndex) {
                        // With three items, lastIndex is 2, so dividers are drawn after indices 0
                        // and 1 only.
                        HorizontalDivider(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            thickness = 0.5.dp,
                            color = Color(0xFFE0E0E0)
                        )
                    }
                }
            }
        } })(composer, 0)
    }
}
