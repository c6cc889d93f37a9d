package app.emoji.reader

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalInspectionMode
import app.attribution2.AttributionData
import app.attribution2.TouchType
import app.attribution3.AttributionTouchpoint

object CollectionUtils {
    /** True when the splash animates: on a device, not in a design-time preview. */
    @Composable
    fun readBooleanState(): Boolean = !LocalInspectionMode.current

    /**
     * The canonical rows in their order, then each additional row whose key no earlier row has:
     * on a shared key the canonical row wins.
     */
    fun <T, K> mergeByKey(canonical: List<T>, additional: List<T>, key: (T) -> K): List<T> {
        val keys = canonical.mapTo(HashSet(), key)
        return canonical + additional.filter { keys.add(key(it)) }
    }

    /** The row that stores [data] as its [type] touch, captured now. */
    fun toTouchpoint(data: AttributionData, type: TouchType) = AttributionTouchpoint(
        touchType = type.name, sourceType = data.sourceType.name, source = data.source, medium = data.medium,
        campaign = data.campaign, content = data.content, term = data.term, gclid = data.gclid, fbclid = data.fbclid,
        deepLinkUrl = data.deepLinkUrl, clickTimestamp = data.clickTimestamp, installTimestamp = data.installTimestamp,
        firstOpenTimestamp = data.firstOpenTimestamp, capturedAt = System.currentTimeMillis(), rawParameters = data.rawParameters,
    )
}
