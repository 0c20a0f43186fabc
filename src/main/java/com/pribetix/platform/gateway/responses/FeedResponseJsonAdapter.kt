/*
 * Converts FeedResponse to and from a JSON object with "videos" and "users" arrays, each handled
 * by a Moshi list adapter for its element type. An absent key is not an error here: fromJson falls
 * back to an empty list. An explicit JSON null for either key still throws. toJson always writes
 * both keys, so an empty list round-trips as [].
 */
package com.pribetix.platform.gateway.responses

import com.pribetix.android.api.model.VideoResponse
import com.pribetix.android.api.model.UserResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FeedResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeedResponse>() {
    /**
     * selectName yields 0 for "videos", 1 for "users" and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("videos", "users")
    private val listOfVideoResponseAdapter: JsonAdapter<List<VideoResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            VideoResponse::class.java), emptySet(), "videos")

    private val listOfUserResponseAdapter: JsonAdapter<List<UserResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            UserResponse::class.java), emptySet(), "users")

    override fun toString(): String = "GeneratedJsonAdapter(${"FeedResponse"})"

    override fun fromJson(reader: JsonReader): FeedResponse {
        var videos: List<VideoResponse>? = null
        var users: List<UserResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The null check covers only an explicit null: {"videos":null} throws
                // unexpectedNull, while leaving "videos" out reaches the emptyList fallback below.
                0 -> videos = listOfVideoResponseAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("videos", "videos", reader)
                1 -> users = listOfUserResponseAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("users", "users", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"users":[]} with no "videos" key gives videos = emptyList() and users =
        // emptyList().
        return FeedResponse(
            videos ?: emptyList(),
            users ?: emptyList()
        )
    }

    override fun toJson(writer: JsonWriter, value_: FeedResponse?) {
        if (value_ == null) {
            // A null value throws; callers writing nullable values must use nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("videos")
        listOfVideoResponseAdapter.toJson(writer, value_.videos)
        writer.name("users")
        listOfUserResponseAdapter.toJson(writer, value_.users)
        writer.endObject()
    }
}
