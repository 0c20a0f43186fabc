/*
 * Converts FollowResponse to and from a JSON object. fromJson matches keys through the options
 * table, decodes values with the Int adapter, and records which keys it saw in a bit mask. That
 * mask picks either the plain constructor or a cached default-arguments constructor. toJson writes
 * both keys in a fixed order and rejects null.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class FollowResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FollowResponse>() {
  /**
   * Index 0 is follower_count and 1 is following_count, matching the when branches; other names
   * give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("follower_count", "following_count")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "followerCount")

  /**
   * Caches the reflective constructor lookup; a race between threads only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<FollowResponse>? = null

  public override fun toString(): String {
    val description = "GeneratedJsonAdapter(FollowResponse)"
    return description
  }

  public override fun fromJson(reader: JsonReader): FollowResponse {
    var followerCount: Int? = 0
    var followingCount: Int? = 0
    // All bits set means every parameter keeps its default; each key read clears its bit.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      val nameIndex = reader.selectName(options)
      when(nameIndex) {
        0 -> {
          followerCount = intAdapter.fromJson(reader)
          if (followerCount == null) {
            throw Util.unexpectedNull("followerCount", "follower_count", reader)
          }
          mask = mask.and(0x1.inv())
        }
        1 -> {
          followingCount = intAdapter.fromJson(reader)
          if (followingCount == null) {
            throw Util.unexpectedNull("followingCount", "following_count", reader)
          }
          mask = mask.and(0x2.inv())
        }
        -1 -> {
          // Unknown name, skip
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc is -1 with bits 0 and 1 cleared, so both keys appeared; seeing only
    // follower_count leaves mask at -2.
    val result = if (mask == 0xfffffffc.toInt()) {
      // Standard constructor
      FollowResponse(
        followerCount = followerCount!!,
        followingCount = followingCount!!
      )
    }
    else {
      // Reflective constructor
      val localConstructor: Constructor<FollowResponse> = this.constructorRef ?:
          FollowResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Bits still set in mask make the constructor use defaults, so the placeholder 0 for a
      // missing count is ignored.
      localConstructor.newInstance(followerCount, followingCount, mask, null)
    }
    return result
  }

  public override fun toJson(writer: JsonWriter, value: FollowResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("follower_count")
    intAdapter.toJson(writer, value.followerCount)
    writer.name("following_count")
    intAdapter.toJson(writer, value.followingCount)
    writer.endObject()
  }
}
