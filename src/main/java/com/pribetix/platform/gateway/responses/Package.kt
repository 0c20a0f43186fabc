/*
 * Holds a redirect URL and an optional single-purchase flag, parsed from JSON through Moshi and
 * passed between Android components as a Parcelable. writeToParcel and Creator.createFromParcel
 * must write and read the fields in the same order.
 */
package com.pribetix.platform.gateway.responses

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Package(
  @Json(name = "redirect_url") val redirectUrl: String,
  @Json(name = "single_purchase") val singlePurchase: Boolean?
) : Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    with(dest) {
      writeString(redirectUrl)
      // Presence flag first, then the value when present.
      if (singlePurchase == null) {
        writeInt(0)
      } else {
        writeInt(1)
        writeInt(if (singlePurchase) 1 else 0)
      }
    }
  }

  class Creator : Parcelable.Creator<Package> {
    override fun createFromParcel(source: Parcel): Package = Package(
        source.readString()!!,
        source.readInt().let {
          // The presence flag decides whether a second int is read: 0 yields null, and for example
          // 1 followed by 0 yields false.
          when (it) {
            0 -> null
            else -> source.readInt() != 0
          }
        }
    )

    override fun newArray(size: Int): Array<Package?> = arrayOfNulls(size)
  }

  companion object {
    /**
     * Android finds a Parcelable's creator through a static field named CREATOR, which JvmField
     * exposes.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<Package> = Creator()
  }
}
