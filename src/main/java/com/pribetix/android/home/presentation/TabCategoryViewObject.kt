/*
 * Holds a tab category's id, name and slug and makes it Parcelable by hand: writeToParcel writes
 * the three fields in order and ParcelCreator reads them back in that same order, so the two must
 * change together.
 */
package com.pribetix.android.home.presentation

import android.os.Parcel
import android.os.Parcelable

data class TabCategoryViewObject(
    val id: Int,
    val name: String,
    val slug: String
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(slug)
    }

    class ParcelCreator : Parcelable.Creator<TabCategoryViewObject> {
        override fun createFromParcel(parcel: Parcel) = TabCategoryViewObject(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<TabCategoryViewObject>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TabCategoryViewObject> = ParcelCreator()
    }
}
