/*
 * Click callback bound to one item that writes into a shared MutableState holding a single
 * selected id, so selecting this item replaces whatever id was stored before.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CardCallbacks implements Function0<Unit> {
	public final MutableState $selectedAccountId;
	/**
	 * Tells whether this item is the current selection; it is fixed when the callback is built.
	 */
	public final boolean $isActually;
	public final RoleData $item;

	public CardCallbacks(MutableState mutableState, boolean z, RoleData roleData) {
		this.$selectedAccountId = mutableState;
		this.$isActually = z;
		this.$item = roleData;
    }

	@Override
	public final Unit invoke() {
		// Clears the selection when already selected, otherwise selects this item
		this.$selectedAccountId.setValue(this.$isActually ? null : Integer.valueOf(this.$item.getId()));
        return Unit.INSTANCE;
    }
}
