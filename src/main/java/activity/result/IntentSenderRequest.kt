/*
 * Carries an IntentSender, an optional fill-in Intent and two flag integers across component or
 * process boundaries by writing them to a Parcel and rebuilding them through CREATOR in the same
 * order.
 */
package activity.result

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable

/**
 * A request to launch an [IntentSender], with an optional fill-in intent and flags.
 */
class IntentSenderRequest(
    /**
     * The [IntentSender] to launch.
     */
    @JvmField val intentSender: IntentSender,
    /**
     * Optional Intent object to be merged with the IntentSender's Intent.
     */
    @JvmField val fillInIntent: Intent?,
    @JvmField val flagsMask: Int,
    @JvmField val flagsValues: Int,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here is the contract with createFromParcel: sender, fill-in intent, flagsMask,
     * then flagsValues; reordering either side misreads the parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(intentSender, flags)
        dest.writeParcelable(fillInIntent, flags)
        dest.writeInt(flagsMask)
        dest.writeInt(flagsValues)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<IntentSenderRequest> {
            override fun createFromParcel(parcel: Parcel): IntentSenderRequest {
                // The sender is read with a non-null assertion, so a parcel holding null in that
                // slot throws NullPointerException, while the fill-in intent may come back null.
                return IntentSenderRequest(
                    parcel.readParcelable<IntentSender>(IntentSender::class.java.classLoader)!!,
                    parcel.readParcelable<Intent>(Intent::class.java.classLoader),
                    parcel.readInt(), parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<IntentSenderRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
