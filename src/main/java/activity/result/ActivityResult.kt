package activity.result

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

/**
 * ActivityResult encapsulates data returned by an Activity when finished,
 * i.e. the contents of Activity.setResult(int, Intent).
 */
class ActivityResult(
    /**
     * Result code, typically {@link Activity#RESULT_OK} or {@link Activity#RESULT_CANCELED},
     * but can be custom.
     */
    @JvmField val resultCode: Int,
    /**
     * Intent can be null, since Activities are not required to set it on
     * {@link Activity#setResult(int, Intent)}
     */
    @JvmField val data: Intent?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        // Only the two standard codes get names; any other code prints as its number, e.g.
        // "resultCode=5".
        val resultCodeInt = resultCode
        val resultCodeStr =
            when (resultCodeInt) {
                Activity.RESULT_CANCELED -> "RESULT_CANCELED"
                Activity.RESULT_OK -> "RESULT_OK"
                else -> resultCodeInt.toString()
            }

        return ("ActivityResult{"
                + "resultCode="
                + resultCodeStr
                + ", data="
                + data
                + '}'
              )
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resultCode)
        // a flag tells whether the intent follows
        dest.writeInt(if (data == null) 0 else 1)
        // Intent bytes follow only when the flag is 1; when the flag is 0, nothing follows.
        data?.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityResult> = object : Parcelable.Creator<ActivityResult> {
            override fun createFromParcel(parcel: Parcel): ActivityResult {
                // Reads follow the write order: result code, then presence flag, then the intent
                // only when the flag is nonzero.
                return ActivityResult(
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else Intent.CREATOR.createFromParcel(parcel)
                )
            }

            // Required by Parcelable.Creator; slots start null and get filled during unparceling.
            override fun newArray(size: Int): Array<ActivityResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
