/*
 * Holds an up-sell offer decoded from JSON and makes it a Parcelable so it can be passed between
 * Android components, which requires writeToParcel and CREATOR to handle the fields in the same
 * order.
 */
package com.pribetix.platform.gateway.responses

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpSellSubscription(
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String,
    @Json(name = "url") val url: String,
    @Json(name = "should_verify_phone_number") val shouldVerifyPhoneNumber: Boolean,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes the fields in declaration order, with the Boolean stored as an Int: 1 for true, 0 for
     * false.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(url)
        dest.writeInt(if (shouldVerifyPhoneNumber) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<UpSellSubscription> {
            // Reads the fields in the order writeToParcel wrote them. A null string fails the !!
            // check, and any nonzero Int counts as true.
            override fun createFromParcel(parcel: Parcel): UpSellSubscription = UpSellSubscription(
                title = parcel.readString()!!,
                description = parcel.readString()!!,
                url = parcel.readString()!!,
                shouldVerifyPhoneNumber = parcel.readInt() != 0,
            )

            override fun newArray(size: Int): Array<UpSellSubscription?> = arrayOfNulls(size)
        }
    }
}
