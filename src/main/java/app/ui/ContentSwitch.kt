package app.ui

import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import app.theme.AppShapes
import app.theme.AppTheme
import app.theme.AppTypography
import app.billing.db.CommonUtils
import app.startup3.StartupCallback
import app.model.Business
import app.compose.Casts.unsafeCast

/**
 * One slot class for several unrelated contents. The kind decides how content is cast.
 */
class ContentSwitch(
	/**
	 * The content type must match the kind: String for 0, StartupCallback for 1, MutableState of
	 * Boolean for 2, Business for 3, ComposableLambda otherwise. A mismatch throws
	 * ClassCastException when composed.
	 */
	@JvmField val content: Any?,
	@JvmField val kind: Int,
) : Function2<Composer, Int, Unit> {

	override fun invoke(obj: Composer, obj2: Int) {
		when (this.kind) {
			0 -> {
				val composer = obj
				if ((obj2 and 11) == 2 && composer.skipping) {
					composer.skipToGroupEnd()
				} else {
					// Mask 261994 supplies only colour, 12 sp size and font family.
					unsafeCast<(Composer, Int) -> Unit>(@Composable {
						Text(this.content as String, color = Color(4287928228L), fontSize = 12.sp, fontFamily = AppTypography.fontFamily)
					})(composer, 0)
				}
			}
			1 -> {
				val composer2 = obj
				if ((obj2 and 11) == 2 && composer2.skipping) {
					composer2.skipToGroupEnd()
				} else {
					unsafeCast<(Composer, Int) -> Unit>(@Composable {
						CommonUtils.RenderContent(this.content as StartupCallback)
					})(composer2, 0)
				}
			}
			2 -> {
				val composer3 = obj
				if ((obj2 and 11) == 2 && composer3.skipping) {
					composer3.skipToGroupEnd()
				} else {
					unsafeCast<(Composer, Int) -> Unit>(@Composable {
						ExposedDropdownMenuDefaults.TrailingIcon((this.content as MutableState<*>).value as Boolean)
					})(composer3, 0)
				}
			}
			3 -> {
				val composer4 = obj
				if ((obj2 and 11) == 2 && composer4.skipping) {
					composer4.skipToGroupEnd()
				} else {
					// Mask 262142 defaults every argument except the name, including the style.
					unsafeCast<(Composer, Int) -> Unit>(@Composable {
						Text((this.content as Business).name)
					})(composer4, 0)
				}
			}
			else -> {
				val composer5 = obj
				if ((obj2 and 11) == 2 && composer5.skipping) {
					composer5.skipToGroupEnd()
				} else {
					// Wraps the given content in the light scheme with the app's shapes and
					// typography.
					unsafeCast<(Composer, Int) -> Unit>(@Composable {
						MaterialTheme(AppTheme.lightColorScheme, AppShapes.shapes, AppTypography.typography, unsafeCast<@Composable () -> Unit>(this.content as ComposableLambda))
					})(composer5, 0)
				}
			}
		}
	}
}
