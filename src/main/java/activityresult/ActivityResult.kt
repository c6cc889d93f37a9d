package activityresult

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.common.internal.N_2

/**
 * Result of an activity launched for a result: the result code and the optional
 * data intent it returned.
 */
class ActivityResult(
    val data: Intent?,
    val resultCode: Int
) : Parcelable {

    /**
     * Compact human-readable rendering, naming the standard result codes.
     */
    override fun toString(): String {
        // -1 and 0 are the values of Activity.RESULT_OK and Activity.RESULT_CANCELED, so those
        // codes print by name.
        val codeName = when (resultCode) {
            -1 -> "RESULT_OK"
            0 -> "RESULT_CANCELED"
            else -> resultCode.toString()
        }
        return "ActivityResult{resultCode=$codeName, data=$data}"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // CREATOR must read fields in this exact order: result code, presence flag, then the
        // intent only when the flag is 1.
        dest.writeInt(resultCode)
        val hasData = data != null
        dest.writeInt(if (hasData) 1 else 0)
        data?.writeToParcel(dest, flags)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityResult> = N_2(4) as Parcelable.Creator<ActivityResult>
    }
}
