package com.pribetix.domain.entity.search

import android.os.Parcel
import android.os.Parcelable

/**
 * One section of a search's results: its type (the name of the kind of content it holds, as
 * `search.SearchResultSection.SectionType` names it) and the items found, each an id and a title.
 * Parcel layout is type, the item count, then each item's id and title.
 */
data class SearchSectionV2(
    val type: String,
    val items: List<Item>,
) : Parcelable {

    data class Item(val id: Long, val title: String)

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt().let { size -> List(size) { Item(parcel.readLong(), parcel.readString()!!) } },
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeInt(items.size)
        items.forEach {
            parcel.writeLong(it.id)
            parcel.writeString(it.title)
        }
    }

    companion object CREATOR : Parcelable.Creator<SearchSectionV2> {

        override fun createFromParcel(parcel: Parcel): SearchSectionV2 {
            return SearchSectionV2(parcel)
        }

        override fun newArray(size: Int): Array<SearchSectionV2?> {
            return arrayOfNulls(size)
        }
    }
}
