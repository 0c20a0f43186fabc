/*
 * Parcelable view models for the info screen: an info object holds a user and a list of tags, and
 * the user holds one of two uploader info variants. Each createFromParcel reads fields in exactly
 * the order its writeToParcel writes them, so both sides must change together. InfoViewObject
 * embeds the user and the tags by calling their writeToParcel directly and reads them back through
 * their CREATORs. The user writes its uploader info with writeParcelable so that the concrete
 * subclass can be restored.
 */
package com.pribetix.android.watch.info

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class InfoContract {
    data class InfoViewObject(
        val title: String,
        val description: String,
        val user: UserViewObject,
        val tags: List<TagViewObject>,
        val referrer: String
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flag: Int) {
            with(dest) {
                writeString(title)
                writeString(description)
                // Written inline with no class name, so the reader must call
                // UserViewObject.CREATOR directly at this exact point in the stream.
                user.writeToParcel(dest, flag)
                // The count comes before the tags so the reader knows how many to read back; two
                // tags give an int 2 followed by two long-and-string pairs.
                writeInt(tags.size)
                tags.forEach {
                    it.writeToParcel(dest, flag)
                }
                writeString(referrer)
            }
        }

        companion object CREATOR : Parcelable.Creator<InfoViewObject> {
            override fun createFromParcel(source: Parcel): InfoViewObject {
                // The !! turns a null string read from the parcel into a NullPointerException
                // rather than a null field.
                val title = source.readString()!!
                val description = source.readString()!!
                val user = UserViewObject.CREATOR.createFromParcel(source)
                val tagCount = source.readInt()
                // Capacity is preset to tagCount; with zero the loop does not run and tags stays
                // empty.
                val tags = ArrayList<TagViewObject>(tagCount)
                for (i in 0 until tagCount) {
                    tags.add(TagViewObject.CREATOR.createFromParcel(source))
                }
                val referrer = source.readString()!!
                return InfoViewObject(title, description, user, tags, referrer)
            }

            override fun newArray(size: Int): Array<InfoViewObject?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class TagViewObject(
        val id: Long,
        val name: String
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flag: Int) {
            with(dest) {
                writeLong(id)
                writeString(name)
            }
        }

        companion object CREATOR : Parcelable.Creator<TagViewObject> {
            override fun createFromParcel(source: Parcel): TagViewObject {
                return TagViewObject(
                    id = source.readLong(),
                    name = source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<TagViewObject?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class UserViewObject(
        val id: Long,
        val name: String,
        val avatar: String,
        val isVerified: Boolean,
        val uploaderInfo: UploaderInfo
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flag: Int) {
            with(dest) {
                writeLong(id)
                writeString(name)
                writeString(avatar)
                // The flag is stored as 1 or 0, and the reader treats any non-zero int as true.
                writeInt(if (isVerified) 1 else 0)
                // writeParcelable records the concrete class name before the data, and the reader
                // uses that name to pick the FollowerCount or PublishDate CREATOR.
                writeParcelable(uploaderInfo, flag)
            }
        }

        companion object CREATOR : Parcelable.Creator<UserViewObject> {
            override fun createFromParcel(source: Parcel): UserViewObject {
                return UserViewObject(
                    id = source.readLong(),
                    name = source.readString()!!,
                    avatar = source.readString()!!,
                    isVerified = source.readInt() != 0,
                    uploaderInfo = source.readParcelable<UploaderInfo>(UserViewObject::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<UserViewObject?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Either a follower count or a publish date; InfoPresenter.bindUploaderInfo branches on
         * which subclass is present.
         */
        sealed class UploaderInfo : Parcelable {
            data class FollowerCount(val count: Int) : UploaderInfo() {

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeInt(count)
                }

                companion object CREATOR : Parcelable.Creator<FollowerCount> {
                    override fun createFromParcel(parcel: Parcel): FollowerCount {
                        return FollowerCount(parcel.readInt())
                    }

                    override fun newArray(size: Int): Array<FollowerCount?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            data class PublishDate(val date: Date) : UploaderInfo() {

                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    // The Date goes through Java serialization, and the reader casts the result
                    // back to Date.
                    dest.writeSerializable(date)
                }

                companion object CREATOR : Parcelable.Creator<PublishDate> {
                    override fun createFromParcel(parcel: Parcel): PublishDate {
                        return PublishDate(parcel.readSerializable() as Date)
                    }

                    override fun newArray(size: Int): Array<PublishDate?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }
    }
}
