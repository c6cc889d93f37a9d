/*
 * Shows bank items in a dropdown as a column of 48dp rows that scrolls once it reaches its height
 * limit, with thin dividers between rows. For each item, it finds a drawable from the item's icon
 * name and passes it with the item to MenuItemContent. A click on a row goes to the view model's
 * selectOrganization.
 */
package app.ui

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
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.bank.BankItem
import app.invite.InviteViewModel
import com.melmenix.resid.android.R

/**
 * Content for the dropdown menu.
 * Scrollable column with divider and selection logic.
 */
@Composable
fun ColumnScope.DropdownMenuContent(
    items: State<List<BankItem>>,
    context: Context,
    onItemSelected: InviteViewModel,
    menuHost: AccountUpdateScope
) {
    // The scroll state is remembered across recompositions, so the scroll position is kept when
    // the list redraws.
    val scrollState = rememberScrollState()

    // The height is capped at 250dp, so long lists scroll instead of growing. At 48dp per row,
    // about five rows fit before scrolling starts.
    Column(
        modifier = Modifier
            .heightIn(max = 250.dp)
            .verticalScroll(scrollState)
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Reading the state's current list makes this recompose when the list changes. An empty
        // list gives an empty column with no rows or dividers.
        items.value.forEachIndexed { index, category ->
            // Use the drawable named by the item, falling back to the default icon
            val iconRes = category.iconName?.let {
                if (it.isNotBlank()) {
                    // getIdentifier returns 0 when no drawable has that name, and takeIf turns 0
                    // into null so the default icon is used. A null, blank or unknown name
                    // therefore ends at ic_people.
                    context.resources.getIdentifier(it, "drawable", context.packageName)
                        .takeIf { it != 0 } ?: R.drawable.ic_people
                } else R.drawable.ic_people
            } ?: R.drawable.ic_people

            DropdownMenuItem(
                text = {
                    MenuItemContent(
                        iconRes,
                        category
                    )
                },
                onClick = {
                    onItemSelected.selectOrganization(category)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
            )

            // Dividers go only between rows. With three items, indices 0 and 1 each get one, and
            // index 2, the lastIndex, does not.
            if (index < items.value.lastIndex) {
                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    thickness = 0.5.dp,
                    color = Color(0xFFE0E0E0)
                )
            }
        }
    }
}
