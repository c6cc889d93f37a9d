/*
 * Request body that Gson serializes with snake_case keys to describe one device: its identifiers,
 * push token, model, OS and app versions, and whether push is enabled. Two more fields, platform
 * and isActive, are fixed for every instance and are serialized with the rest. equals, hashCode
 * and toString give value semantics over all ten fields.
 */
package app.device

import com.google.gson.annotations.SerializedName

public class UpsertDeviceRequest(
    @SerializedName("ressid_id")
    private val ressidId: String,
    @SerializedName("device_id")
    private val deviceId: String?,
    @SerializedName("fcm_token")
    private val fcmToken: String?,
    @SerializedName("device_model")
    private val deviceModel: String,
    @SerializedName("android_version")
    private val androidVersion: String?,
    @SerializedName("app_version")
    private val appVersion: String?,
    @SerializedName("app_build")
    private val appBuild: Long,
    @SerializedName("push_enabled")
    private val pushEnabled: Boolean
) {
    /**
     * Not a constructor parameter, so every request sends "android" under the "platform" key.
     */
    @SerializedName("platform")
    private val platform: String = "android"

    /**
     * Always true, so a request made with this class never marks a device inactive.
     */
    @SerializedName("is_active")
    private val isActive: Boolean = true

    /**
     * Two requests are equal only when all ten fields match. Nullable fields count as equal when
     * both are null.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is UpsertDeviceRequest) {
            return false
        }
        if (this.ressidId != other.ressidId) {
            return false
        }
        if (this.deviceId != other.deviceId) {
            return false
        }
        if (this.fcmToken != other.fcmToken) {
            return false
        }
        if (this.platform != other.platform) {
            return false
        }
        if (this.deviceModel != other.deviceModel) {
            return false
        }
        if (this.androidVersion != other.androidVersion) {
            return false
        }
        if (this.appVersion != other.appVersion) {
            return false
        }
        if (this.appBuild != other.appBuild) {
            return false
        }
        if (this.pushEnabled != other.pushEnabled) {
            return false
        }
        return this.isActive == other.isActive
    }

    /**
     * Folds the same ten fields in equals order with multiplier 31, and a null field adds 0. Equal
     * requests therefore always hash alike.
     */
    public override fun hashCode(): Int {
        var result = this.ressidId.hashCode()
        result = result * 31 + (this.deviceId?.hashCode() ?: 0)
        result = result * 31 + (this.fcmToken?.hashCode() ?: 0)
        result = result * 31 + this.platform.hashCode()
        result = result * 31 + this.deviceModel.hashCode()
        result = result * 31 + (this.androidVersion?.hashCode() ?: 0)
        result = result * 31 + (this.appVersion?.hashCode() ?: 0)
        result = result * 31 + this.appBuild.hashCode()
        result = result * 31 + this.pushEnabled.hashCode()
        result = result * 31 + this.isActive.hashCode()
        return result
    }

    /**
     * Lists the fields by their Kotlin names rather than their JSON keys, including the push token
     * in full.
     */
    public override fun toString(): String {
        return "UpsertDeviceRequest(ressidId=" + this.ressidId + ", deviceId=" + this.deviceId +
            ", fcmToken=" + this.fcmToken + ", platform=" + this.platform + ", deviceModel=" + this.deviceModel +
            ", androidVersion=" + this.androidVersion + ", appVersion=" + this.appVersion +
            ", appBuild=" + this.appBuild + ", pushEnabled=" + this.pushEnabled + ", isActive=" + this.isActive + ")"
    }
}
