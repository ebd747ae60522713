/*
 * Holds the eight text fields of a keyword-task instruction so they can travel in a Parcel.
 * writeToParcel writes the fields in declaration order, and ParcelCreator reads them back in that
 * same order, so the two must change together.
 */
package com.pay.me.motivation.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class KeywordTaskInstruction(
    val title : String,
    val icon : String,
    val keyword : String,
    val search : String,
    val goToGooglePlay : String,
    val runApp : String,
    val searchIcon : String,
    val confirm : String
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<KeywordTaskInstruction> = ParcelCreator()
    }

    /**
     * No file descriptors are written, so no content flags apply.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(icon)
        parcel.writeString(keyword)
        parcel.writeString(search)
        parcel.writeString(goToGooglePlay)
        parcel.writeString(runApp)
        parcel.writeString(searchIcon)
        parcel.writeString(confirm)
    }

    class ParcelCreator : Parcelable.Creator<KeywordTaskInstruction> {
        override fun createFromParcel(parcel: Parcel): KeywordTaskInstruction {
            // Any field read back as null throws here; writes never produce null because every
            // property is a non-null String.
            return KeywordTaskInstruction(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }
        override fun newArray(size: Int): Array<KeywordTaskInstruction?> {
            return arrayOfNulls(size)
        }
    }
}
