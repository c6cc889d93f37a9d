package app.di

import com.melmenix.resid.android.core.logging.FileLogger
import com.melmenix.resid.android.core.logging.NetworkLoggingInterceptor
import com.melmenix.resid.android.data.local.remote.common.NetworkClients
import com.melmenix.resid.android.data.local.remote.user.ApiRepository
import com.melmenix.resid.android.data.local.remote.user.RessidApiService
import storage.PreferenceStore

/**
 * One of the container's two selectors: invoke builds the service of slot n. ServiceLocator's
 * constructor gives each slot its field; the field's lazy calls this once.
 */
class DependencyProvider(private val locator: ServiceLocator, private val n: Int) : () -> Any? {
    override fun invoke(): Any? = when (n) {
        1 -> PreferenceStore(locator.appContext)
        10 -> NetworkClients.retrofit(locator.appContext, NetworkLoggingInterceptor(locator.getAppLogger()))
        13 -> FileLogger(locator.appContext)
        28 -> ApiRepository(locator.getRetrofit().create(RessidApiService::class.java))
        else -> throw IllegalStateException("DependencyProvider slot $n has no service")
    }
}
