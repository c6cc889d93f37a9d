package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import app.compose.Casts.unsafeCast

/**
 * Composable text slot whose kind picks one fixed label, always drawn with the shared style. Any
 * kind above 3 falls through to the default label.
 */
class TextFunctions(@JvmField val style: TextStyle, @JvmField val kind: Int) : Function2<Composer, Int, Unit> {

	override fun invoke(composer: Composer, changed: Int) {
		when (this.kind) {
            0 -> {
                // Skips only when the composer allows skipping and the change bits show nothing
                // new. Otherwise the Text is emitted again.
                if ((changed and 11) == 2 && composer.skipping) {
					composer.skipToGroupEnd()
                } else {
                    // Every argument except the text and the style is left at its default, so
                    // this.style is always applied.
                    unsafeCast<(Composer, Int) -> Unit>(@Composable { Text("بانک را انتخاب کنید", style = this.style) })(composer, 0)
                }
            }
            1 -> {
                if ((changed and 11) == 2 && composer.skipping) {
					composer.skipToGroupEnd()
                } else {
                    unsafeCast<(Composer, Int) -> Unit>(@Composable { Text("قبض", style = this.style) })(composer, 0)
                }
            }
            2 -> {
                if ((changed and 11) == 2 && composer.skipping) {
					composer.skipToGroupEnd()
                } else {
                    unsafeCast<(Composer, Int) -> Unit>(@Composable { Text("شناسه قبض", style = this.style) })(composer, 0)
                }
            }
            3 -> {
                if ((changed and 11) == 2 && composer.skipping) {
					composer.skipToGroupEnd()
                } else {
                    unsafeCast<(Composer, Int) -> Unit>(@Composable { Text("", style = this.style) })(composer, 0)
                }
            }
            else -> {
                if ((changed and 11) == 2 && composer.skipping) {
					composer.skipToGroupEnd()
                } else {
                    unsafeCast<(Composer, Int) -> Unit>(@Composable { Text("شماره همراه", style = this.style) })(composer, 0)
                }
            }
        }
    }
}
