/*
 * Renders the rows of a bank dropdown menu: a white column capped at 250dp that scrolls when
 * taller, with one 48dp row per entry of the observed items list and thin dividers between rows.
 * The class is a Function3 over ColumnScope, Composer and a changed mask, so it can stand where a
 * column-scoped composable lambda is expected, and invoke bridges into the composable Content.
 * Each row's click goes through a BankOptionClick carrying the view model, the item and both
 * callbacks.
 */
package app.ui

import androidx.compose.foundation.background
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
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.bank.BankItem
import com.melmenix.resid.android.R
import app.invite.InviteViewModel
import androidx.compose.runtime.Composer
import app.compose.Casts.unsafeCast
import organization.OrganizationKind

/**
 * Scrollable bank picker; every row dismisses through a BankOptionClick built with kind 2 (a bill),
 * or 3 when the menu lists the mobile operators.
 */
internal class DropdownMenuContent2(
    private val items: State<List<BankItem>>,
    private val menuState: InviteViewModel,
    private val onItemClick: (Any?) -> Unit,
    private val onDismiss: (String) -> Unit,
) : Function3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // Casts a composable lambda to its plain (Composer, Int) form so it can be called with the
        // composer handed in, with scope as the receiver for Content; the incoming changed mask is
        // not forwarded and 0 is passed instead.
        unsafeCast<(Composer, Int) -> Unit>(@Composable { with(scope) { Content() } })(composer, 0)
    }

    @Composable
    private fun ColumnScope.Content() {
        // Remembered so the scroll offset survives recomposition.
        val scrollState = rememberScrollState()
        Column(
            modifier = Modifier
                .heightIn(max = 250.dp)
                .verticalScroll(scrollState)
                .background(Color.White)
        ) {
            // Reading items.value here makes a new list recompose the menu; an empty list leaves
            // an empty column with no rows or dividers.
            items.value.forEachIndexed { index, option ->
                val iconRes = app.ui.resolveDrawableId(option.iconName)
                // A null from resolveDrawableId falls back to ic_people, and the click kind is
                // read from menuState.loadedKind on each composition, so a change of loaded kind
                // only reaches rows built after it.
                DropdownMenuItem(
                    text = { MenuItemContent(iconRes ?: R.drawable.ic_people, option) },
                    onClick = BankOptionClick(
                        menuState,
                        option,
                        onItemClick,
                        onDismiss,
                        if (menuState.loadedKind == OrganizationKind.MobileOperatorKind) 3 else 2,
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp),
                )
                // Dividers go only between rows: with 3 items lastIndex is 2, so dividers follow
                // indexes 0 and 1.
                if (index < items.value.lastIndex) {
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        thickness = 0.5.dp,
                        color = Color(0xFFE0E0E0),
                    )
                }
            }
        }
    }
}
