/*
 * Converts a JSON object holding "livestreamings" and "users" arrays to and from
 * LivestreamingListResponse. The constructor gets one list adapter per field from the given Moshi.
 * fromJson accepts the keys in any order, skips unknown keys and requires both lists. toJson
 * always writes both keys in a fixed order.
 */
package com.pribetix.platform.gateway.responses

import com.pribetix.android.api.model.LiveStreamingResponse
import com.pribetix.android.api.model.UserResponse
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

import com.squareup.moshi.internal.Util


public class LivestreamingListResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LivestreamingListResponse>() {
  /**
   * selectName returns the index of a key in this list, 0 for livestreamings and 1 for users, or
   * -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("livestreamings", "users")

  private val listOfLiveStreamingResponseAdapter: JsonAdapter<List<LiveStreamingResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      LiveStreamingResponse::class.java), emptySet(), "livestreamings")

  private val listOfUserResponseAdapter: JsonAdapter<List<UserResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UserResponse::class.java), emptySet(), "users")

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("LivestreamingListResponse").append(')') }

  public override fun fromJson(reader: JsonReader): LivestreamingListResponse {
    reader.beginObject()
    var livestreamings: List<LiveStreamingResponse>? = null
    var users: List<UserResponse>? = null
    while (reader.hasNext()) {
      // If a key appears twice, the later value replaces the earlier one, because each branch just
      // reassigns its local.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for the array throws here instead of leaving the field unset.
        0 -> livestreamings =
            listOfLiveStreamingResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("livestreamings",
            "livestreamings", reader)
        1 -> users = listOfUserResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("users", "users",
            reader)
      }
    }
    reader.endObject()
    // A key missing from the object leaves its local null, which throws a missing-property error
    // naming that field.
    return LivestreamingListResponse(
      livestreamings = livestreamings ?: throw Util.missingProperty("livestreamings", "livestreamings", reader),
      users = users ?: throw Util.missingProperty("users", "users", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: LivestreamingListResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("livestreamings")
    listOfLiveStreamingResponseAdapter.toJson(writer, value_.livestreamings)
    writer.name("users")
    listOfUserResponseAdapter.toJson(writer, value_.users)
    writer.endObject()
  }
}
