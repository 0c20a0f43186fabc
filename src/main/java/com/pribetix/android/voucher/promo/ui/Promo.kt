/*
 * Carries one voucher promotion's text, product, code and prices, and parcels it: writeToParcel
 * writes the eleven constructor values in a fixed order that the private Parcel constructor reads
 * back.
 */
package com.pribetix.android.voucher.promo.ui

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

data class Promo(
    val title: String,
    val image: String,
    val endDate: Date,
    val description: String,
    val ruleDescription: String,
    val productId: Long,
    val productName: String,
    val voucherCode: String,
    val tnc: String,
    val normalPrice: Long,
    val reducedPrice: Long
) : Parcelable {
  /**
   * True only when reducedPrice lies in 1 until normalPrice. For example, normal 100 with reduced
   * 80 gives true, while reduced 0 or 100 gives false. It is declared outside the constructor, so
   * it is never parcelled and is recomputed on each rebuild.
   */
  val isReduced: Boolean = reducedPrice in 1 until normalPrice

  /**
   * Reads must follow writeToParcel's order exactly, because one mismatch shifts every later
   * field. A null string read here throws on !!.
   */
  private constructor(parcel: Parcel) : this(
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readSerializable() as Date,
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readLong(),
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readLong(),
      parcel.readLong())

  override fun writeToParcel(
      parcel: Parcel,
      flags: Int
  ) {
    parcel.writeString(title)
    parcel.writeString(image)
    parcel.writeSerializable(endDate)
    parcel.writeString(description)
    parcel.writeString(ruleDescription)
    parcel.writeLong(productId)
    parcel.writeString(productName)
    parcel.writeString(voucherCode)
    parcel.writeString(tnc)
    parcel.writeLong(normalPrice)
    parcel.writeLong(reducedPrice)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<Promo> {
    override fun createFromParcel(parcel: Parcel): Promo {
      return Promo(parcel)
    }

    override fun newArray(size: Int): Array<Promo?> {
      return arrayOfNulls(size)
    }
  }
}
