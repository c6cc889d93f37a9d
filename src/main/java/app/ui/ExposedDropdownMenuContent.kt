/*
 * Fills the dropdown menu with one row per BankItem: a full-width 48dp DropdownMenuItem whose text
 * lambda gets the item and its icon resource, and whose click is a BankOptionClick holding the
 * view model, the item and both callbacks. Rows sit in a white column that scrolls once it grows
 * past 250dp.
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
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.compose.Casts.unsafeCast
import app.invite.InviteViewModel
import app.ui.sheet.AccountExpansion
import app.ui.sheet.BankItem

internal data class ExposedDropdownMenuContent(
    val items: State<List<BankItem>>,
    val onSelect: InviteViewModel,
    val onDismiss: AccountUpdateScope,
    val onUpdate: DismissCallback
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // The body is wrapped as a composable lambda and run at once with this composer and a
        // changed mask of 0.
        unsafeCast<(Composer, Int) -> Unit>(@Composable {
        // The remembered scroll state keeps the list's scroll offset across recompositions.
        val scrollState = rememberScrollState()
        // With 48dp rows and 0.5dp dividers, five items take 242dp and fit; a sixth pushes past
        // 250dp and the column scrolls.
        val columnModifier = Modifier
            .heightIn(max = 250.dp)
            .verticalScroll(scrollState)
            .background(color = Color.White)

        Column(modifier = columnModifier) {
            items.value.forEachIndexed { index, item ->
                val iconRes = AccountExpansion.iconRes(
                    composer,
                    item.iconKey
                )
                DropdownMenuItem(
                    rememberComposableLambda(
                        690497100,
                        true,
                        DropdownItemText(iconRes, item), composer, 54
                    ),
                    BankOptionClick(
                        onSelect,
                        item,
                        onDismiss,
                        onUpdate,
                        3
                    ),
                    Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                )
                // Divider between items, not after the last one
                if (index < items.value.lastIndex) {
                    // With three items lastIndex is 2, so dividers follow indexes 0 and 1; one
                    // item gets none, and an empty list draws nothing at all.
                    HorizontalDivider(
                        Modifier.padding(
                            horizontal = 16.dp
                        )
                        , 0.5.dp, Color(0xFFE0E0E0)
                    )
                }
            }
        }
        })(composer, 0)
    }
}
