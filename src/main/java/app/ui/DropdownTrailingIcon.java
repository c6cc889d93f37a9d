package app.ui;

import androidx.compose.material3.ExposedDropdownMenuDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import V3.G_2;
import j4.e_2;

/**
 * All four kinds draw the same trailing icon. The kind only tells instances apart.
 */
public final class DropdownTrailingIcon implements e_2 {
	public final int kind;
	public final State expanded$delegate;

	public DropdownTrailingIcon(State mutableState, int kind) {
		this.kind = kind;
        this.expanded$delegate = mutableState;
    }

	@Override 
	public final Object invoke(Object obj, Object obj2) {
		// There is no invalid kind: any value other than 0, 1 and 2 takes the default branch,
		// which renders the same icon.
		switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
					composer.skipToGroupEnd();
                } else {
                    // Reads the expanded state during composition, so the arrow recomposes when
                    // that state changes. Mask 2 marks the modifier as defaulted, so the null
                    // passed for it is ignored.
                    ExposedDropdownMenuDefaults.INSTANCE.TrailingIcon(((Boolean) this.expanded$delegate.getValue()).booleanValue(), null, composer, ExposedDropdownMenuDefaults.$stable << 6, 2);
                }
                return G_2.a;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer2.getSkipping()) {
					composer2.skipToGroupEnd();
                } else {
                    ExposedDropdownMenuDefaults.INSTANCE.TrailingIcon(((Boolean) this.expanded$delegate.getValue()).booleanValue(), null, composer2, ExposedDropdownMenuDefaults.$stable << 6, 2);
                }
                return G_2.a;
            case 2:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer3.getSkipping()) {
					composer3.skipToGroupEnd();
                } else {
                    ExposedDropdownMenuDefaults.INSTANCE.TrailingIcon(((Boolean) this.expanded$delegate.getValue()).booleanValue(), null, composer3, ExposedDropdownMenuDefaults.$stable << 6, 2);
                }
                return G_2.a;
            default:
                Composer composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer4.getSkipping()) {
					composer4.skipToGroupEnd();
                } else {
                    ExposedDropdownMenuDefaults.INSTANCE.TrailingIcon(((Boolean) this.expanded$delegate.getValue()).booleanValue(), null, composer4, ExposedDropdownMenuDefaults.$stable << 6, 2);
                }
                return G_2.a;
        }
    }
}
