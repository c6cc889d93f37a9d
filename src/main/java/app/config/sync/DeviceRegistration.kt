package app.config.sync

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.pm.PackageInfoCompat
import app.device.UpsertDeviceRequest
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.melmenix.resid.android.core.logging.AppLogger
import com.melmenix.resid.android.data.local.remote.device.DeviceApi
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Registers this device and its FCM token for the signed-in user in the backend's device registry. */
class DeviceRegistration(
    private val context: Context,
    private val api: DeviceApi,
    private val profiles: PaymentCache,
    private val logger: AppLogger,
) {
    /** A new FCM token: registered for the signed-in user; without one it waits for the next login. */
    suspend fun registerOrUpdate(token: String) {
        val ressidId = profiles.currentProfile()?.ressidId
        if (ressidId == null) {
            logger.i(TAG, "No signed-in user; device registration waits for the login")
            return
        }
        // Called from a fire-and-forget launch: a failure is logged here rather than thrown.
        try {
            uploadToken(ressidId, token)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger.e(TAG, "Device registration failed", e)
        }
    }

    /** Registers the device's current FCM token for [ressidId]. */
    suspend fun refreshFcmToken(ressidId: String) {
        val token = withContext(Dispatchers.IO) { Tasks.await(FirebaseMessaging.getInstance().token) }
        uploadToken(ressidId, token)
    }

    @SuppressLint("HardwareIds")
    private suspend fun uploadToken(ressidId: String, token: String) {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        val response = api.upsertDevice(
            UpsertDeviceRequest(
                ressidId = ressidId,
                deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID),
                fcmToken = token,
                deviceModel = Build.MODEL,
                androidVersion = Build.VERSION.RELEASE,
                appVersion = packageInfo.versionName,
                appBuild = PackageInfoCompat.getLongVersionCode(packageInfo),
                pushEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled(),
            ),
        )
        if (!response.isSuccessful) error("Device registration failed: HTTP ${response.code()}")
        logger.i(TAG, "Device registered for $ressidId")
    }

    private companion object {
        const val TAG = "DeviceRegistration"
    }
}
