/*
 * Holds one upcoming live-stream schedule entry and makes it Parcelable by hand, so it can travel
 * in intents or bundles. writeToParcel and CREATOR.createFromParcel must keep the same field order
 * and types, because a parcel is read back by position.
 */
package com.pribetix.android.watch.newplayer.livestream.presenter.upcomingschedule

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

interface UpcomingScheduleContract {

    data class UpcomingSchedule(
            val scheduleId: Long,
            val title: String,
            val description: String,
            val imageUrl: String,
            val startTime: Date?,
            val endTime: Date?,
            val liveStreamName: String,
            val isReminded: Boolean
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeLong(scheduleId)
                writeString(title)
                writeString(description)
                writeString(imageUrl)
                // Dates go through Java serialization, so a null start or end time is written and
                // read back as null.
                writeSerializable(startTime)
                writeSerializable(endTime)
                writeString(liveStreamName)
                // The boolean is stored as an int: 1 for true and 0 for false. On reading, any
                // non-zero value counts as true.
                writeInt(if (isReminded) 1 else 0)
            }
        }
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<UpcomingSchedule> = object : Parcelable.Creator<UpcomingSchedule> {
                override fun createFromParcel(parcel: Parcel): UpcomingSchedule = with(parcel) {
                    UpcomingSchedule(
                            scheduleId = readLong(),
                            title = readString()!!,
                            description = readString()!!,
                            imageUrl = readString()!!,
                            startTime = readSerializable() as Date?,
                            endTime = readSerializable() as Date?,
                            liveStreamName = readString()!!,
                            isReminded = readInt() != 0)
                }

                override fun newArray(size: Int) = arrayOfNulls<UpcomingSchedule>(size)
            }
        }
    }
}
