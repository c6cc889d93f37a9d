package app.ui;

import androidx.compose.runtime.MutableState;
import V3.G_2;
import j4.a_2;

public final class CardCallbacks implements a_2 {
	/**
	 * Captured when the callback is built. Rebuild the callback after the selection changes, or a
	 * tap acts on stale state.
	 */
	public final MutableState $selectedAccountId;
	public final boolean $isActually;
	public final RoleData $item;

	public CardCallbacks(MutableState mutableState, boolean z, RoleData roleData) {
		this.$selectedAccountId = mutableState;
		this.$isActually = z;
		this.$item = roleData;
    }

	@Override
	public final Object invoke() {
		// Clears the selection when already selected, otherwise selects this item
		this.$selectedAccountId.setValue(this.$isActually ? null : Integer.valueOf(this.$item.roleId));
        return G_2.a;
    }
}
