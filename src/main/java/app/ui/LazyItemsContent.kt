/*
 * Renders one lazy-list entry by looking up the CardInfo at the given index and drawing it with
 * RoleComposables.ItemCard, with one DatabaseCoroutineHolder shared by all entries.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.compose.Casts.unsafeCast

class LazyItemsContent(
    private val items: List<CardInfo>,
    private val itemState: DatabaseCoroutineHolder
) : Function4<LazyItemScope, Int, Composer ?, Int, Unit> {
    override fun invoke(lazyItemScope: LazyItemScope, localIndex: Int, composer: Composer ?, composerChanged: Int) {
        unsafeCast<(Composer?, Int) -> Unit>(@Composable {
        // localIndex must lie within items, or the lookup throws.
        val cardInfo = items[localIndex]
        RoleComposables.ItemCard(cardInfo, itemState)
        })(composer, 0)
    }
}
