/*
 * Carries a voucher's id and code, which Moshi decodes from JSON and Android passes between
 * components as a Parcelable.
 */
package com.pribetix.platform.gateway.responses

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VoucherDetail(
    @Json(name = "id") val id: Long,
    @Json(name = "code") val code: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(code)
    }

    companion object CREATOR : Parcelable.Creator<VoucherDetail> {
        /**
         * This must read the long and then the string, in the same order writeToParcel writes
         * them. A null code read from the parcel throws.
         */
        override fun createFromParcel(parcel: Parcel) =
            VoucherDetail(
                parcel.readLong(),
                parcel.readString()!!
            )

        override fun newArray(size: Int): Array<VoucherDetail?> = arrayOfNulls(size)
    }
}
