/*
 * Reads and writes LiveUploaderResponse as one JSON object with four keys, using adapters taken
 * from the Moshi instance at construction. fromJson stores each value by selectName index, skips
 * unknown keys, and requires all four properties. It fails at once on an explicit null and, after
 * the object ends, on an absent key. toJson writes the keys in the same order as the options
 * table. Moshi picks this class by name for the @JsonClass uploader field in
 * LiveInformationDataResponse.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * LiveUploaderResponse moshi serializable class
 * */
class LiveUploaderResponseJsonAdapter(moshi: Moshi):
        JsonAdapter<LiveUploaderResponse>() {

    /**
     * This order sets the indices 0 to 3 that the when branches in fromJson match on.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of(
                    "display_name",
                    "profile_picture",
                    "is_verified",
                    "follower_count"
            )


    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java, emptySet(),
            "name")

    /**
     * profile_picture uses the same CoverImageResponse type as the stream's cover image, so both
     * go through whatever adapter Moshi holds for it.
     */
    private val profilePictureAdapter : JsonAdapter<CoverImageResponse> = moshi.adapter(
            CoverImageResponse::class.java, emptySet(),
            "profilePicture")

    private val booleanAdapter : JsonAdapter<Boolean> = moshi.adapter(
            Boolean::class.java, emptySet(),
            "isVerified")

    /**
     * Int::class.java is the primitive int class, so follower_count must be a whole number that
     * fits in an Int; 3000000000 or 2.5 fails to read.
     */
    private val integerAdapter : JsonAdapter<Int> = moshi.adapter(
            Int::class.java, emptySet(),
            "followerCount")

    override fun toString(): String = "GeneratedJsonAdapter(LiveUploaderResponse)"

    override fun fromJson(reader: JsonReader): LiveUploaderResponse {
        var name: String? = null
        var profilePicture: CoverImageResponse? = null
        var isVerified : Boolean? = null
        var followerCount: Int? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "display_name", reader)
                    }
                }
                1 -> {
                    profilePicture = profilePictureAdapter.fromJson(reader)
                    if (profilePicture == null) {
                        throw Util.unexpectedNull("profilePicture", "profile_picture", reader)
                    }
                }
                2 -> {
                    isVerified = booleanAdapter.fromJson(reader)
                    if (isVerified == null) {
                        throw Util.unexpectedNull("isVerified", "is_verified", reader)
                    }
                }
                3 -> {
                    followerCount = integerAdapter.fromJson(reader)
                    if (followerCount == null) {
                        throw Util.unexpectedNull("followerCount", "follower_count", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        //validation
        if (name == null) {
            // An object carrying every key but display_name is read fully, then fails here with a
            // missing-property error that names both name and display_name.
            throw Util.missingProperty("name", "display_name", reader)
        }
        if (profilePicture == null) {
            throw Util.missingProperty("profilePicture", "profile_picture", reader)
        }
        if (isVerified == null) {
            throw Util.missingProperty("isVerified", "is_verified", reader)
        }
        if (followerCount == null) {
            throw Util.missingProperty("followerCount", "follower_count", reader)
        }

        // Each local has passed its check above, so smart casts supply the non-null constructor
        // arguments.
        return LiveUploaderResponse(
                name = name,
                profilePicture = profilePicture,
                isVerified = isVerified,
                followerCount = followerCount

        )
    }

    /**
     * Writes all four keys unconditionally, since none of the properties can be null.
     */
    override fun toJson(writer: JsonWriter, value: LiveUploaderResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("display_name")
        stringAdapter.toJson(writer, value.name)

        writer.name("profile_picture")
        profilePictureAdapter.toJson(writer, value.profilePicture)

        writer.name("is_verified")
        booleanAdapter.toJson(writer, value.isVerified)

        writer.name("follower_count")
        integerAdapter.toJson(writer, value.followerCount)

        writer.endObject()
    }
}
