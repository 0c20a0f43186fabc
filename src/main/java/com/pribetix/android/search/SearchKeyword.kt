package com.pribetix.android.search

import android.os.Parcel
import android.os.Parcelable
import tracking.SearchEvent

/** The keyword of one search and where it came from; the result fragments get it as "query". */
data class SearchKeyword(val text: String, val source: SearchEvent.Source) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeString(source.name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchKeyword> {
            override fun createFromParcel(parcel: Parcel) =
                SearchKeyword(parcel.readString()!!, SearchEvent.Source.valueOf(parcel.readString()!!))

            override fun newArray(size: Int) = arrayOfNulls<SearchKeyword>(size)
        }
    }
}
