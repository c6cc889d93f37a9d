/*
 * Suspending block that passes uri to owner.measurementClient.registerTrigger; the coroutineScope
 * argument is unused.
 */
package app.deeplink

import android.net.Uri
import kotlinx.coroutines.CoroutineScope

class DispatchUriLambda(private val owner: DeepLinkRouter, private val uri: Uri) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        owner.measurementClient.registerTrigger(uri)
    }
}
