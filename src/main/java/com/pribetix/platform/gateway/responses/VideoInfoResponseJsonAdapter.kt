/*
 * Reads and writes VideoInfoResponse JSON for Moshi. fromJson walks the object's keys, hands each
 * known key to its list adapter, and clears one bit of mask0 per field read. If all five fields
 * were read, it calls the primary constructor directly. Otherwise it calls the defaults
 * constructor with the mask, so absent fields get their empty-list defaults. toJson writes all
 * five fields in a fixed order.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class VideoInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VideoInfoResponse>() {
  /**
   * The position of each name is the index selectName returns, from 0 for videos to 4 for tags;
   * collections is stored under the JSON name "channels".
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("videos", "channels", "users", "medias", "tags")

  private val listOfVideoResponseAdapter: JsonAdapter<List<VideoResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, VideoResponse::class.java),
      emptySet(), "videos")

  private val listOfCollectionResponseAdapter: JsonAdapter<List<CollectionResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CollectionResponse::class.java),
      emptySet(), "collections")

  private val listOfUserResponseAdapter: JsonAdapter<List<UserResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UserResponse::class.java),
      emptySet(), "users")

  private val listOfMediaResponseAdapter: JsonAdapter<List<MediaResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MediaResponse::class.java),
      emptySet(), "medias")

  private val listOfTagResponseAdapter: JsonAdapter<List<TagResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TagResponse::class.java),
      emptySet(), "tags")

  @Volatile
  private var constructorRef: Constructor<VideoInfoResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"VideoInfoResponse"})"

  override fun fromJson(reader: JsonReader): VideoInfoResponse {
    reader.beginObject()
    // Starts with every bit set; reading field n clears bit 1, 2, 4, 8 or 16, and a bit left set
    // asks the defaults constructor to use that parameter's default.
    var mask0 = -1
    var videos: List<VideoResponse>? = null
    var collections: List<CollectionResponse>? = null
    var users: List<UserResponse>? = null
    var medias: List<MediaResponse>? = null
    var tags: List<TagResponse>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws, naming the property and the JSON key, while an absent key only
          // leaves its bit set.
          videos = listOfVideoResponseAdapter.fromJson(reader)
              ?: throw unexpectedNull("videos", "videos", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          collections = listOfCollectionResponseAdapter.fromJson(reader)
              ?: throw unexpectedNull("collections", "channels", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          users = listOfUserResponseAdapter.fromJson(reader)
              ?: throw unexpectedNull("users", "users", reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          medias = listOfMediaResponseAdapter.fromJson(reader)
              ?: throw unexpectedNull("medias", "medias", reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          tags = listOfTagResponseAdapter.fromJson(reader)
              ?: throw unexpectedNull("tags", "tags", reader)
          mask0 = mask0 and 16.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 is the mask with the low five bits cleared, so all fields were read. If only tags
    // is missing, bit 16 stays set, mask0 is 0xfffffff0, and the else branch runs.
    if (mask0 == 0xffffffe0.toInt()) {
      return VideoInfoResponse(
          videos = videos as List<VideoResponse>,
          collections = collections as List<CollectionResponse>,
          users = users as List<UserResponse>,
          medias = medias as List<MediaResponse>,
          tags = tags as List<TagResponse>
      )
    } else {
      // Looks up the constructor taking five Lists, the Int mask and the marker type.
      @Suppress("UNCHECKED_CAST") val localConstructor = constructorRef ?:
          VideoInfoResponse::class.java.getDeclaredConstructor(List::class.java, List::class.java,
          List::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // Missing fields are passed as null and replaced by emptyList() because their bits are set;
      // the trailing null fills the marker slot.
      return localConstructor.newInstance(
          videos,
          collections,
          users,
          medias,
          tags,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: VideoInfoResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Always writes all five keys, empty lists included, using "channels" for collections so
    // output matches what fromJson reads.
    writer.beginObject()
    writer.name("videos")
    listOfVideoResponseAdapter.toJson(writer, value_.videos)
    writer.name("channels")
    listOfCollectionResponseAdapter.toJson(writer, value_.collections)
    writer.name("users")
    listOfUserResponseAdapter.toJson(writer, value_.users)
    writer.name("medias")
    listOfMediaResponseAdapter.toJson(writer, value_.medias)
    writer.name("tags")
    listOfTagResponseAdapter.toJson(writer, value_.tags)
    writer.endObject()
  }
}
