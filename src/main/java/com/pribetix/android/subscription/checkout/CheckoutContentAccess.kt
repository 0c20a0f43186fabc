/*
 * Names what a checkout grants access to: a video-on-demand id, a live stream id, or no content
 * (id -1). Each subtype is Parcelable on its own, with a hand-written CREATOR whose reads mirror
 * its writeToParcel.
 */
package com.pribetix.android.subscription.checkout

import android.os.Parcel
import android.os.Parcelable

sealed class CheckoutContentAccess(open val contentId: Long) : Parcelable {
    data class Vod(
        override val contentId: Long
    ) : CheckoutContentAccess(contentId), Parcelable {

        override fun describeContents(): Int = 0

        /**
         * Vod and LiveStream both write a single long, so the bytes alone do not tell them apart;
         * the Creator used to read them decides the type.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeLong(contentId)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Vod> {
                override fun createFromParcel(parcel: Parcel): Vod {
                    return Vod(parcel.readLong())
                }

                override fun newArray(size: Int): Array<out Vod?> = arrayOfNulls(size)
            }
        }
    }

    data class LiveStream(
        override val contentId: Long
    ) : CheckoutContentAccess(contentId), Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeLong(contentId)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<LiveStream> {
                override fun createFromParcel(parcel: Parcel): LiveStream {
                    return LiveStream(parcel.readLong())
                }

                override fun newArray(size: Int): Array<out LiveStream?> = arrayOfNulls(size)
            }
        }
    }

    data object NoContentAccess : CheckoutContentAccess(-1), Parcelable {

        override fun describeContents(): Int = 0

        // The object carries no state; only a marker value is written.
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<NoContentAccess> {
            override fun createFromParcel(parcel: Parcel): NoContentAccess {
                // The marker int is read and discarded to keep the parcel position in step with
                // writeToParcel, then the singleton is returned so equality and identity checks
                // still hold.
                parcel.readInt()
                return NoContentAccess
            }

            override fun newArray(size: Int): Array<out NoContentAccess?> = arrayOfNulls(size)
        }
    }
}
