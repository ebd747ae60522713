// Stand-in for the maker's core library (live.cupcake.android), which no registry serves: written from the app's callers.
package live.cupcake.android.utils

import android.os.Parcel
import android.os.Parcelable

/**
 * An Int that can travel as an optional navigation argument (e.g. a drawable id). Parcelable:
 * SubscriptionFragmentDirections puts it with putParcelable.
 */
data class NullableInt(val value: Int) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(value)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NullableInt> {
            override fun createFromParcel(parcel: Parcel) = NullableInt(parcel.readInt())

            override fun newArray(size: Int) = arrayOfNulls<NullableInt>(size)
        }
    }
}
