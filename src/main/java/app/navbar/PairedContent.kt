package app.navbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.compose.Casts.unsafeCast

/**
 * Restart lambda replaying Spinner with the captured arguments; third holds the original changed
 * flags.
 */
class PairedContent(@JvmField val first: Int, @JvmField val second: Int, @JvmField val third: Int) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, newValue: Int) {
        // The call re-runs Spinner instead of skipping on this recomposition.
        unsafeCast<(Composer, Int) -> Unit>(@Composable { Spinner(this.first, this.second) })(composer, 0)
    }
}
