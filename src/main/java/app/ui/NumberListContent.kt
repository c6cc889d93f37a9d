package app.ui

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.Casts.unsafeCast
import app.util.DateUtils

import java.util.ArrayList

/**
 * Builds the hour labels on every composition that is not skipped, then shows them in a picker 100
 * dp wide.
 */
object NumberListContent : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
		if ((changed and 11) == 2 && composer.skipping) {
			composer.skipToGroupEnd()
        } else {
            unsafeCast<(Composer, Int) -> Unit>(@Composable {
            // Hours 00..23, zero-padded to two digits
            val intProgression: IntProgression = IntProgression.fromClosedRange(0, 23, 1)
            val arrayList = ArrayList<Any>(10)
            val intProgressionIterator = intProgression.iterator()
            while (intProgressionIterator.hasNext()) {
				// Each value is padded to two characters before labelling, so 7 becomes "07" and
				// sorts and aligns with "23".
				arrayList.add(DateUtils.toHourLabel(intProgressionIterator.nextInt().toString().padStart(2, '0')))
            }
            wheelPicker(arrayList, 8, unsafeCast(ScheduleLambda(13)), Modifier.width(100.dp))
            })(composer, 0)
        }
    }
}
