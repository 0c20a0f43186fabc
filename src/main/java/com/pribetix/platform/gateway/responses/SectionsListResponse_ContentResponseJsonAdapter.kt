/*
 * Converts the JSON objects for a sections list's content items to and from ContentResponse using
 * Moshi. The constructor asks the supplied Moshi for one delegate adapter per value type, and each
 * delegate is shared by every property of that type. fromJson reads names by their position in
 * options into local variables. It builds ContentResponse only after the whole object has been
 * consumed, and id and type are the only required properties. toJson writes all 26 properties back
 * in the same order as options.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.pribetix.platform.gateway.responses.SectionsListResponse.ContentResponse
import com.pribetix.platform.gateway.responses.SectionsListResponse.CoverResponse
import com.pribetix.platform.gateway.responses.SectionsListResponse.ProductCatalogResponse
import com.squareup.moshi.internal.Util
import java.util.Date

class SectionsListResponse_ContentResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<ContentResponse>() {
  /**
   * These are the JSON names matched by selectName. Each name's position here is the index that
   * the when in fromJson switches on, so inserting or reordering entries means renumbering those
   * branches; for example "type" is 7 and "trailer_url" is 25.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "title",
      "description",
      "cover_url",
      "tv_cover_url",
      "is_premium",
      "url",
      "type",
      "display_name",
      "duration",
      "play_count",
      "start_time", 
      "video_id", 
      "duration_in_seconds", 
      "time_watched", 
      "subtitle", 
      "product_catalog", 
      "genre", 
      "livestreaming_id", 
      "hls_url", 
      "last_played_at", 
      "content_profile_id", 
      "cover", 
      "recommendation_source",
      "hermes_tag_uri",
      "trailer_url"
  )

  /**
   * The third argument only labels lookup errors. Likewise, nullableStringAdapter below is
   * labelled "title" but is shared by title, description, url, subtitle and the other string
   * properties.
   */
  @Suppress("UNCHECKED_CAST")
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  @Suppress("UNCHECKED_CAST")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

  /**
   * javaObjectType requests the boxed Boolean adapter, so a JSON null for is_premium is accepted
   * and read as null.
   */
  @Suppress("UNCHECKED_CAST")
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isPremium")

  /**
   * This adapter is non-null and is used only for type, whose null result fromJson rejects.
   */
  @Suppress("UNCHECKED_CAST")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  @Suppress("UNCHECKED_CAST")
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "playCount")
  /**
   * Moshi has no built-in Date adapter, so the Moshi passed to the constructor must supply one;
   * start_time and last_played_at both use it.
   */
  @Suppress("UNCHECKED_CAST")
  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "startTime")

  @Suppress("UNCHECKED_CAST")
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "videoId")

  @Suppress("UNCHECKED_CAST")
  private val nullableProductCatalogResponseAdapter: JsonAdapter<ProductCatalogResponse?> = moshi.adapter(ProductCatalogResponse::class.java, emptySet(),
      "productCatalog")

  /**
   * The parameterized List type makes Moshi build a collection adapter that reads each element
   * with ContentProfileGenreResponse's own adapter.
   */
  @Suppress("UNCHECKED_CAST")
  private val nullableListOfContentProfileGenreResponseAdapter = moshi.adapter<List<ContentProfileGenreResponse>?>(Types.newParameterizedType(List::class.java, ContentProfileGenreResponse::class.java),
      emptySet(),
      "genre")

  @Suppress("UNCHECKED_CAST")
  private val nullableCoverResponseAdapter: JsonAdapter<CoverResponse?> = moshi.adapter(CoverResponse::class.java, emptySet(),
      "cover")

  /**
   * The capacity of 58 is the exact output length: 21 characters for "GeneratedJsonAdapter(", 36
   * for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("SectionsListResponse.ContentResponse").append(')') 
    }

  /**
   * Every local starts as null, so an absent property stays null, and a repeated name simply
   * overwrites the earlier value.
   */
  override fun fromJson(reader: JsonReader): ContentResponse {
    var title: String? = null
    var description: String? = null
    var coverUrl: String? = null
    var tvCoverUrl: String? = null
    var isPremium: Boolean? = null
    var url: String? = null
    var type: String? = null
    var duration: String? = null
    var playCount: Int? = null

    var id: Long? = null
    var hlsUrl: String? = null
    var displayName: String? = null
    var startTime: Date? = null
    var videoId: Long? = null
    var durationInSecond: Long? = null
    var timeWatched: Long? = null

    var subtitle: String? = null
    var productCatalog: ProductCatalogResponse? = null
    var genre: List<ContentProfileGenreResponse>? = null
    var liveStreamingId: Long? = null
    var lastPlayedAt: Date? = null
    var contentProfileId: Long? = null
    var cover: CoverResponse? = null
    var recommendationSource: String? = null
    var hermesTagUri: String? = null
    var trailerUrl: String? = null

    // This fails unless the next token opens an object; the loop then consumes name/value pairs
    // until hasNext sees the closing brace.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for id is reported here as unexpectedNull, whereas an id that never
          // appears is caught at construction as missingProperty.
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> title = nullableStringAdapter.fromJson(reader)
        2 -> description = nullableStringAdapter.fromJson(reader)
        3 -> coverUrl = nullableStringAdapter.fromJson(reader)
        4 -> tvCoverUrl = nullableStringAdapter.fromJson(reader)
        5 -> isPremium = nullableBooleanAdapter.fromJson(reader)
        6 -> url = nullableStringAdapter.fromJson(reader)
        7 -> type = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("type", "type", reader)
        8 -> displayName = nullableStringAdapter.fromJson(reader)
        9 -> duration = nullableStringAdapter.fromJson(reader)
        10 -> playCount = nullableIntAdapter.fromJson(reader)
        11 -> startTime = nullableDateAdapter.fromJson(reader)
        12 -> videoId = nullableLongAdapter.fromJson(reader)
        // duration_in_seconds is read as a Long into durationInSecond, separately from the string
        // duration at index 9.
        13 -> durationInSecond = nullableLongAdapter.fromJson(reader)
        14 -> timeWatched = nullableLongAdapter.fromJson(reader)

        15 -> subtitle = nullableStringAdapter.fromJson(reader)
        16 -> productCatalog = nullableProductCatalogResponseAdapter.fromJson(reader)
        17 -> genre = nullableListOfContentProfileGenreResponseAdapter.fromJson(reader)
        18 -> liveStreamingId = nullableLongAdapter.fromJson(reader)
        19 -> hlsUrl = nullableStringAdapter.fromJson(reader)
        20 -> lastPlayedAt = nullableDateAdapter.fromJson(reader)
        21 -> contentProfileId = nullableLongAdapter.fromJson(reader)
        22 -> cover = nullableCoverResponseAdapter.fromJson(reader)
        23 -> recommendationSource = nullableStringAdapter.fromJson(reader)
        24 -> hermesTagUri = nullableStringAdapter.fromJson(reader)
        25 -> trailerUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including any nested object or array, so the
          // reader stays aligned on the next name.
          reader.skipValue()
        }
      }
    }
    // This consumes the closing brace before the result is built, leaving the reader positioned
    // for the enclosing JSON.
    reader.endObject()

    // For example, {"id":5,"type":"x"} yields a ContentResponse with every other property null,
    // while {"id":5} throws missingProperty for type.
    return ContentResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title,
        description = description,
        coverUrl = coverUrl,
        tvCoverUrl = tvCoverUrl,
        isPremium = isPremium,
        url = url,
        type = type ?: throw Util.missingProperty("type", "type", reader),
        displayName = displayName,
        duration = duration,
        playCount = playCount,
        startTime = startTime,
        videoId = videoId,
        durationInSecond = durationInSecond,
        timeWatched = timeWatched, 
        subtitle = subtitle,
        productCatalog = productCatalog, 
        genre = genre,
        liveStreamingId = liveStreamingId,
        hlsUrl = hlsUrl,
        lastPlayedAt = lastPlayedAt,
        contentProfileId = contentProfileId,
        cover = cover, 
        recommendationSource = recommendationSource,
        hermesTagUri = hermesTagUri,
        trailerUrl = trailerUrl
    )
  }

  /**
   * Names are written in the same order as options. Null properties go through the nullable
   * delegates, and whether they appear as JSON null depends on the writer's serializeNulls
   * setting.
   */
  override fun toJson(writer: JsonWriter, response: ContentResponse?) {
    // A null value itself is refused here; to write null, callers must wrap this adapter with
    // nullSafe().
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, response.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, response.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, response.description)
    writer.name("cover_url")
    nullableStringAdapter.toJson(writer, response.coverUrl)
    writer.name("tv_cover_url")
    nullableStringAdapter.toJson(writer, response.tvCoverUrl)
    writer.name("is_premium")
    nullableBooleanAdapter.toJson(writer, response.isPremium)
    writer.name("url")
    nullableStringAdapter.toJson(writer, response.url)
    writer.name("type")
    stringAdapter.toJson(writer, response.type)
    writer.name("display_name")
    nullableStringAdapter.toJson(writer, response.displayName)
    writer.name("duration")
    nullableStringAdapter.toJson(writer, response.duration)
    writer.name("play_count")
    nullableIntAdapter.toJson(writer, response.playCount)
    writer.name("start_time")
    nullableDateAdapter.toJson(writer, response.startTime)
    writer.name("video_id")
    nullableLongAdapter.toJson(writer, response.videoId)
    writer.name("duration_in_seconds")
    nullableLongAdapter.toJson(writer, response.durationInSecond)
    writer.name("time_watched")
    nullableLongAdapter.toJson(writer, response.timeWatched)
    
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, response.subtitle)
    writer.name("product_catalog")
    nullableProductCatalogResponseAdapter.toJson(writer, response.productCatalog)
    writer.name("genre")
    nullableListOfContentProfileGenreResponseAdapter.toJson(writer, response.genre)
    writer.name("livestreaming_id")
    nullableLongAdapter.toJson(writer, response.liveStreamingId)
    writer.name("hls_url")
    nullableStringAdapter.toJson(writer, response.hlsUrl)
    writer.name("last_played_at")
    nullableDateAdapter.toJson(writer, response.lastPlayedAt)
    writer.name("content_profile_id")
    nullableLongAdapter.toJson(writer, response.contentProfileId)
    writer.name("cover")
    nullableCoverResponseAdapter.toJson(writer, response.cover)
    writer.name("recommendation_source")
    nullableStringAdapter.toJson(writer, response.recommendationSource)
    writer.name("hermes_tag_uri")
    nullableStringAdapter.toJson(writer, response.hermesTagUri)
    writer.name("trailer_url")
    nullableStringAdapter.toJson(writer, response.trailerUrl)
    writer.endObject()
  }
}
