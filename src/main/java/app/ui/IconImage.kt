package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.bank.BankItem
import app.compose.Casts.unsafeCast

/**
 * 24 dp icon for the selected bank.
 */
class IconImage(@JvmField val `$iconRes`: Int?, @JvmField val `$imageState`: State<*>) : Function2<Composer, Int, Unit> {

	override fun invoke(composer: Composer, changed: Int) {
		if ((changed and 11) == 2 && composer.skipping) {
			composer.skipToGroupEnd()
        } else {
            unsafeCast<(Composer, Int) -> Unit>(@Composable {
            // Unboxing throws if no icon resource was given, so callers must pass a non-null id.
            val painterResource = painterResource(this.`$iconRes`!!)
            val bankItem = this.`$imageState`.value as BankItem?
            // With no bank selected, the image gets a null content description.
            val str = if (bankItem != null) bankItem.name else null
            val f = 24
            // Only the painter, description and size are supplied.
            Image(painterResource, str, Modifier.size(f.dp))
            })(composer, 0)
        }
    }
}
