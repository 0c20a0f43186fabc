/*
 * Converts VideoDetailResponse to and from a JSON object with the keys video, next, prev,
 * content_gating, ads and content_taxonomy. Each key is handled by an adapter fetched from Moshi
 * when this adapter is built. Only video is required; the other five may be null or missing.
 * fromJson reads names in any order into local variables and builds the response after endObject.
 * toJson writes every key in options order, passing null values on to the nullable adapters.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class VideoDetailResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VideoDetailResponse>() {
  /**
   * The position of each name here is the case number in fromJson, so reordering this list means
   * renumbering the cases there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("video", "next", "prev",
      "content_gating", "ads", "content_taxonomy")

  private val videoResponseAdapter: JsonAdapter<VideoResponse> =
      moshi.adapter(VideoResponse::class.java, emptySet(), "videoResponse")

  /**
   * One adapter serves both next and prev, since both keys decode to SiblingVideoResponse.
   */
  private val nullableSiblingVideoResponseAdapter: JsonAdapter<SiblingVideoResponse?> =
      moshi.adapter(SiblingVideoResponse::class.java, emptySet(), "nextVideoResponse")

  private val nullableContentGatingResponseAdapter: JsonAdapter<ContentGatingResponse?> =
      moshi.adapter(ContentGatingResponse::class.java, emptySet(), "contentGatingResponse")

  private val nullableAdsTagUriResponseAdapter: JsonAdapter<AdsTagUriResponse?> =
      moshi.adapter(AdsTagUriResponse::class.java, emptySet(), "adsResponse")

  /**
   * content_taxonomy stays an untyped map. Its values come out of Moshi's standard conversion as
   * strings, Doubles, Booleans, lists, maps or null, so no model class is needed.
   */
  private val nullableMapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "contentTaxonomy")

  public override fun toString(): String =
      buildString(41) { append("GeneratedJsonAdapter(VideoDetailResponse)") }

  public override fun fromJson(reader: JsonReader): VideoDetailResponse {
    reader.beginObject()
    var videoResponse: VideoResponse? = null
    var nextVideoResponse: SiblingVideoResponse? = null
    var prevVideoResponse: SiblingVideoResponse? = null
    var contentGatingResponse: ContentGatingResponse? = null
    var adsResponse: AdsTagUriResponse? = null
    var contentTaxonomy: Map<String, Any?>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Only video rejects an explicit null. The optional keys below store null as given, so
          // after parsing a null key looks the same as a missing one.
          videoResponse = videoResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoResponse",
              "video", reader)
        }

        1 -> nextVideoResponse = nullableSiblingVideoResponseAdapter.fromJson(reader)

        2 -> prevVideoResponse = nullableSiblingVideoResponseAdapter.fromJson(reader)

        3 -> contentGatingResponse = nullableContentGatingResponseAdapter.fromJson(reader)

        4 -> adsResponse = nullableAdsTagUriResponseAdapter.fromJson(reader)

        5 -> contentTaxonomy = nullableMapOfStringNullableAnyAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be consumed along with the name, or the reader would treat it as the
          // next name.
          reader.skipValue()
        }

        else -> Unit
      }
    }
    reader.endObject()
    // Throws when video never appeared. For example, {"next":null} fails, while an object
    // containing only a valid video yields a response whose other five fields are null.
    return VideoDetailResponse(
        videoResponse = videoResponse ?: throw Util.missingProperty("videoResponse", "video", reader),
        nextVideoResponse = nextVideoResponse,
        prevVideoResponse = prevVideoResponse,
        contentGatingResponse = contentGatingResponse,
        adsResponse = adsResponse,
        contentTaxonomy = contentTaxonomy
    )
  }

  /**
   * Passing null throws, because the adapters below expect a real object.
   */
  public override fun toJson(writer: JsonWriter, value_: VideoDetailResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("video")
    videoResponseAdapter.toJson(writer, value_.videoResponse)
    writer.name("next")
    // nextVideoResponse and the other optional fields can be null here. How a null is written
    // depends on the delegate adapter and the writer's null settings.
    nullableSiblingVideoResponseAdapter.toJson(writer, value_.nextVideoResponse)
    writer.name("prev")
    nullableSiblingVideoResponseAdapter.toJson(writer, value_.prevVideoResponse)
    writer.name("content_gating")
    nullableContentGatingResponseAdapter.toJson(writer, value_.contentGatingResponse)
    writer.name("ads")
    nullableAdsTagUriResponseAdapter.toJson(writer, value_.adsResponse)
    writer.name("content_taxonomy")
    nullableMapOfStringNullableAnyAdapter.toJson(writer, value_.contentTaxonomy)
    writer.endObject()
  }
}
