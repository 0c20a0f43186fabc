/*
 * A hand-written Parcelable for an uploader. It writes the two strings and then the verified flag
 * as an int, and UploaderCreator reads them back in the same order.
 */
package com.pribetix.android.fluid.watchpage.domain

import android.os.Parcel
import android.os.Parcelable

/** Who uploaded a video. */
data class Uploader(
    val name: String,
    val imageUrl: String,
    val isVerified: Boolean,
) : Parcelable {
    private class UploaderCreator : Parcelable.Creator<Uploader> {
        /**
         * Any non-zero int reads as verified, matching the 1 or 0 that writeToParcel writes.
         */
        override fun createFromParcel(parcel: Parcel): Uploader =
            Uploader(parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0)

        override fun newArray(size: Int): Array<Uploader?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(imageUrl)
        // The flag goes into the parcel as an int, 1 for true and 0 for false.
        parcel.writeInt(if (isVerified) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Uploader> = UploaderCreator()
    }
}
