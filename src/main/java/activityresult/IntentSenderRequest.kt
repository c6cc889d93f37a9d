package activityresult

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.common.internal.N_2

/**
 * The data needed to launch an [IntentSender] for a result: the sender, an optional
 * fill-in intent, and the flag mask and flag values applied at launch.
 */
class IntentSenderRequest(
    val pendingIntent: IntentSender,
    val fillInIntent: Intent?,
    val flagsMask: Int,
    val flagValues: Int,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * CREATOR must read fields in this order: sender, fill-in intent, flag mask, flag values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(pendingIntent, flags)
        // A null fill-in intent is written as a null marker, so the read side must accept null.
        dest.writeParcelable(fillInIntent, flags)
        dest.writeInt(flagsMask)
        dest.writeInt(flagValues)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<IntentSenderRequest> = N_2(5) as Parcelable.Creator<IntentSenderRequest>
    }
}
