package app.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.compose.Casts.unsafeCast

/**
 * All four kinds draw the same trailing icon. The kind only tells instances apart.
 */
@OptIn(ExperimentalMaterial3Api::class)
class DropdownTrailingIcon(@JvmField val `expanded$delegate`: State<*>, @JvmField val kind: Int) : Function2<Composer, Int, Unit> {

	override fun invoke(composer: Composer, changed: Int) {
		// There is no invalid kind: any value other than 0, 1 and 2 takes the default branch,
		// which renders the same icon.
		when (this.kind) {
            0 -> {
                if ((changed and 11) == 2 && composer.skipping) {
					composer.skipToGroupEnd()
                } else {
                    // Reads the expanded state during composition, so the arrow recomposes when
                    // that state changes.
                    unsafeCast<(Composer, Int) -> Unit>(@Composable {
                        ExposedDropdownMenuDefaults.TrailingIcon(this.`expanded$delegate`.value as Boolean)
                    })(composer, 0)
                }
            }
            1 -> {
                if ((changed and 11) == 2 && composer.skipping) {
					composer.skipToGroupEnd()
                } else {
                    unsafeCast<(Composer, Int) -> Unit>(@Composable {
                        ExposedDropdownMenuDefaults.TrailingIcon(this.`expanded$delegate`.value as Boolean)
                    })(composer, 0)
                }
            }
            2 -> {
                if ((changed and 11) == 2 && composer.skipping) {
					composer.skipToGroupEnd()
                } else {
                    unsafeCast<(Composer, Int) -> Unit>(@Composable {
                        ExposedDropdownMenuDefaults.TrailingIcon(this.`expanded$delegate`.value as Boolean)
                    })(composer, 0)
                }
            }
            else -> {
                if ((changed and 11) == 2 && composer.skipping) {
					composer.skipToGroupEnd()
                } else {
                    unsafeCast<(Composer, Int) -> Unit>(@Composable {
                        ExposedDropdownMenuDefaults.TrailingIcon(this.`expanded$delegate`.value as Boolean)
                    })(composer, 0)
                }
            }
        }
    }
}
