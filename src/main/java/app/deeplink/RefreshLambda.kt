/*
 * Suspending block returning the Int from owner.measurementClient.getMeasurementApiStatus
 * unchanged.
 */
package app.deeplink

import kotlinx.coroutines.CoroutineScope

class RefreshLambda(private val owner: DeepLinkRouter) : suspend (CoroutineScope) -> Int {
    override suspend operator fun invoke(coroutineScope: CoroutineScope): Int {
        return owner.measurementClient.getMeasurementApiStatus()
    }
}
