/*
 * Suspending block that passes uri and the given input event to
 * owner.measurementClient.registerSource; coroutineScope is unused.
 */
package app.deeplink

import android.net.Uri
import android.view.InputEvent
import kotlinx.coroutines.CoroutineScope

class DispatchEventLambda(
    private val owner: DeepLinkRouter, private val uri: Uri, private val event: InputEvent,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        owner.measurementClient.registerSource(uri, event)
    }
}
