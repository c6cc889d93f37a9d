package app.io

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi

/** The app's notification channels (Android 8.0+): general messages, payments and subscription changes. */
@RequiresApi(Build.VERSION_CODES.O)
object NotificationChannels {
    fun createGeneralChannel() = NotificationChannel("general", "عمومی", NotificationManager.IMPORTANCE_DEFAULT)

    fun createPaymentChannel() = NotificationChannel("payment", "پرداخت", NotificationManager.IMPORTANCE_DEFAULT)

    fun createSubscriptionChannel() =
        NotificationChannel("subscription", "اشتراک", NotificationManager.IMPORTANCE_DEFAULT)
}
