/*
 * Carries a search result and passes it between Android components through hand-written Parcelable
 * code. The result holds an optional category context, an optional corrected keyword, a list of
 * sections and a Meta of id lists. writeToParcel puts the fields into the parcel in a fixed order,
 * and the Parcel constructor reads them back in exactly that order. Sections and Meta are written
 * inline by their own writeToParcel and read back through their CREATOR objects. Any change to a
 * field or its order must be made on both sides, or every later read lands on the wrong bytes.
 */
package com.pribetix.domain.entity.search

import android.os.Parcel
import android.os.Parcelable

data class SearchIndex(
    val categoryContext: String?,
    val correctedKeyword: String?,
    val sections: List<SearchSectionV2>,
    val meta: Meta,
) : Parcelable {
    /**
     * Six id lists, serialized in the order tagId, categoryId, filmId, livestreamingId, videoId,
     * userId on both the write and the read side.
     */
    data class Meta(
        val tagId: List<Long>,
        val categoryId: List<Long>,
        val filmId: List<Long>,
        val livestreamingId: List<Long>,
        val videoId: List<Long>,
        val userId: List<Long>,
    ) : Parcelable {

        // Each list is read as its size followed by that many longs
        @Suppress("MagicNumber")
        constructor(parcel: Parcel) : this(
            parcel.readInt().let { size ->
                ArrayList<Long>(size).apply {
                    (0 until size).forEach {
                        // A size of 0 gives an empty list and reads no longs, so the next list's
                        // size is read straight after.
                        add(parcel.readLong())
                    }
                }
            },
            parcel.readInt().let { size ->
                ArrayList<Long>(size).apply {
                    (0 until size).forEach {
                        add(parcel.readLong())
                    }
                }
            },
            parcel.readInt().let { size ->
                ArrayList<Long>(size).apply {
                    (0 until size).forEach {
                        add(parcel.readLong())
                    }
                }
            },
            parcel.readInt().let { size ->
                ArrayList<Long>(size).apply {
                    (0 until size).forEach {
                        add(parcel.readLong())
                    }
                }
            },
            parcel.readInt().let { size ->
                ArrayList<Long>(size).apply {
                    (0 until size).forEach {
                        add(parcel.readLong())
                    }
                }
            },
            parcel.readInt().let { size ->
                ArrayList<Long>(size).apply {
                    (0 until size).forEach {
                        add(parcel.readLong())
                    }
                }
            },
        )

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // For tagId = [5, 9] this writes the int 2 and then the longs 5 and 9; an empty list
            // writes only the int 0.
            parcel.writeInt(tagId.size)
            tagId.forEach {
                parcel.writeLong(it)
            }
            parcel.writeInt(categoryId.size)
            categoryId.forEach {
                parcel.writeLong(it)
            }
            parcel.writeInt(filmId.size)
            filmId.forEach {
                parcel.writeLong(it)
            }
            parcel.writeInt(livestreamingId.size)
            livestreamingId.forEach {
                parcel.writeLong(it)
            }
            parcel.writeInt(videoId.size)
            videoId.forEach {
                parcel.writeLong(it)
            }
            parcel.writeInt(userId.size)
            userId.forEach {
                parcel.writeLong(it)
            }
        }

        companion object CREATOR : Parcelable.Creator<Meta> {

            override fun createFromParcel(parcel: Parcel): Meta {
                return Meta(parcel)
            }

            override fun newArray(size: Int): Array<Meta?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Nullable strings round-trip as null, because readString returns null where writeString was
     * given null.
     */
    @Suppress("MagicNumber")
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { size ->
            ArrayList<SearchSectionV2>(size).apply {
                (0 until size).forEach {
                    // Each section reads its own bytes from the shared parcel, so Meta is only
                    // read correctly if SearchSectionV2 reads back exactly what it wrote.
                    add(
                        SearchSectionV2.CREATOR.createFromParcel(parcel),
                    )
                }
            }
        },
        Meta.CREATOR.createFromParcel(parcel),
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(categoryContext)
        parcel.writeString(correctedKeyword)
        parcel.writeInt(sections.size)
        sections.forEach {
            // Sections are written inline rather than with writeParcelable, so no class name is
            // stored and the reader must already know the type.
            it.writeToParcel(parcel, flags)
        }
        meta.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<SearchIndex> {

        override fun createFromParcel(parcel: Parcel): SearchIndex {
            return SearchIndex(parcel)
        }

        override fun newArray(size: Int): Array<SearchIndex?> {
            return arrayOfNulls(size)
        }
    }
}
