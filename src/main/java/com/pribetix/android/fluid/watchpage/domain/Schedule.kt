/*
 * A hand-written Parcelable for a schedule entry. id and title travel as strings and startTime as
 * one long, which ScheduleCreator reads back in the same order.
 */
package com.pribetix.android.fluid.watchpage.domain

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/** A scheduled programme of a live stream. */
data class Schedule(
    val id: String,
    val title: String,
    val startTime: Date,
) : Parcelable {
    private class ScheduleCreator : Parcelable.Creator<Schedule> {
        /**
         * startTime is rebuilt from its epoch milliseconds; for example, 0 gives back Date(0), the
         * epoch itself.
         */
        override fun createFromParcel(parcel: Parcel): Schedule =
            Schedule(parcel.readString()!!, parcel.readString()!!, Date(parcel.readLong()))

        override fun newArray(size: Int): Array<Schedule?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        // Only the millisecond value is written, and the reader passes it straight to Date(long).
        parcel.writeLong(startTime.time)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Schedule> = ScheduleCreator()
    }
}
