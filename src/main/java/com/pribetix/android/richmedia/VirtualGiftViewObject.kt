/*
 * Carries one virtual gift's display and purchase fields through an Android Parcel. writeToParcel
 * writes the nine fields by hand, and the companion CREATOR reads them back in exactly that order,
 * so the two lists must change together.
 */
package com.pribetix.android.richmedia

import android.os.Parcel
import android.os.Parcelable

data class VirtualGiftViewObject(
    val id: String,
    val title: String,
    val imageUrl: String,
    val price: Double,
    val googleProductId: String,
    val streamId: String,
    val streamType: String,
    val merchandiseId: String,
    val serviceName: String
) : Parcelable {
    /**
     * Field order here is the wire format: price goes as a double between imageUrl and
     * googleProductId, and every other field goes as a string.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeString(imageUrl)
        out.writeDouble(price)
        out.writeString(googleProductId)
        out.writeString(streamId)
        out.writeString(streamType)
        out.writeString(merchandiseId)
        out.writeString(serviceName)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<VirtualGiftViewObject> = object : Parcelable.Creator<VirtualGiftViewObject> {
            // Each !! throws if the parcel yields a null string, so every string field must be
            // non-null when written.
            override fun createFromParcel(parcel: Parcel): VirtualGiftViewObject {
                return VirtualGiftViewObject(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readDouble(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<out VirtualGiftViewObject?> = arrayOfNulls(size)
        }
    }
}
