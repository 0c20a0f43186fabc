/*
 * Converts a profile JSON object to and from ProfileResponse with Moshi, mapping snake_case keys
 * such as image_portrait_url and meta_tags onto the Kotlin property names. Reading walks the
 * object once, sends each key through the options table to a delegate adapter for its type, and
 * records in a bit mask which of the tracked properties arrived. When all tracked keys arrived,
 * the primary constructor is called directly. Otherwise a constructor looked up by reflection and
 * cached receives the mask, so that omitted properties take their declared defaults. Writing emits
 * all eighteen keys in a fixed order.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Each instance gets one delegate adapter per property type from the given Moshi when it is built,
 * so a nested type with no adapter fails here rather than on the first read.
 */
@Suppress("unused")
class ProfileResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileResponse>() {

  @Volatile
  private var constructorRef: Constructor<ProfileResponse>? = null

  /**
   * The key table for selectName. Each name's position here is its case number in fromJson, and
   * the bit mask reuses that number. Inserting or reordering a name therefore means renumbering
   * those cases and their masks.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "title", "description", "image_portrait_url", "image_landscape_url", "play_button_text",
      "play_button_link", "playlists", "tabs", "genres", "download_content_id", "meta_tags",
      "age_rating", "is_premier", "upcoming_date", "engagement_video_ids",
      "content_premier_type", "play_content_id")

  /**
   * Uses the primitive Long type, so id can't be null. The last argument of each of these lookups
   * is the property name that Moshi puts into error messages.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
      emptySet(), "id")

  /**
   * Shared by all six non-null String properties. A JSON null for any of them becomes an
   * unexpected-null error in fromJson.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "title")

  /**
   * The list adapters get their element adapters for the nested response types from Moshi. In
   * fromJson a null list is rejected when it is read.
   */
  private val listOfPlaylistResponseAdapter: JsonAdapter<List<PlaylistResponse>> =
      moshi.adapter<List<PlaylistResponse>>(Types.newParameterizedType(List::class.java,
      PlaylistResponse::class.java), emptySet(), "playlists")

  private val listOfTabResponseAdapter: JsonAdapter<List<TabResponse>> =
      moshi.adapter<List<TabResponse>>(Types.newParameterizedType(List::class.java,
      TabResponse::class.java), emptySet(), "tabs")

  private val listOfContentProfileGenreResponseAdapter:
      JsonAdapter<List<ContentProfileGenreResponse>> =
      moshi.adapter<List<ContentProfileGenreResponse>>(Types.newParameterizedType(List::class.java,
      ContentProfileGenreResponse::class.java), emptySet(), "genres")

  /**
   * Shared by downloadContentId and playContentId. The boxed Long type lets a JSON null come
   * through as a Kotlin null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
      emptySet(), "downloadContentId")

  private val listOfTagContentResponseAdapter: JsonAdapter<List<TagContentResponse>> =
      moshi.adapter<List<TagContentResponse>>(Types.newParameterizedType(List::class.java,
      TagContentResponse::class.java), emptySet(), "tags")

  /**
   * Shared by ageRating, upcomingDate and contentPremierType.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "ageRating")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
      emptySet(), "isPremier")

  private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> =
      moshi.adapter<List<Long>?>(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
      emptySet(), "engagementVideoIds")

  /**
   * Returns "GeneratedJsonAdapter(ProfileResponse)". The 41 only sets the builder's starting
   * capacity.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ProfileResponse").append(')') }

  /**
   * Keeps each property in a nullable local so that a missing key can be told apart from one that
   * was read. If a key repeats, the later value overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): ProfileResponse {
    var id: Long? = null
    // Starts with every bit set. Cases 7 to 15 and 17 clear bit n for option n once that key is
    // read, so a bit still set at the end marks a property whose key never appeared.
    var seenBitCache = -1
    var title: String? = null
    var description: String? = null
    var imageUrl: String? = null
    var landscapeImageUrl: String? = null
    var playButtonText: String? = null
    var playButtonLink: String? = null
    var playlists: List<PlaylistResponse>? = null
    var tabs: List<TabResponse>? = null
    var genres: List<ContentProfileGenreResponse>? = null
    var downloadContentId: Long? = null
    var tags: List<TagContentResponse>? = null
    var ageRating: String? = null
    var isPremier: Boolean? = null
    var upcomingDate: String? = null
    var engagementVideoIds: List<Long>? = null
    var contentPremierType: String? = null
    var playContentId: Long? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a name that is not in the table.
      when (reader.selectName(options)) {
        // Required keys 0 to 6 clear no bit, because their presence is checked through null at
        // construction. A JSON null for one of them fails right here.
        0 -> {
          // id 0
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          // title 1
          title = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("title", "title", reader)
        }
        2 -> {
          // description 2
          description = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("description", "description", reader)
        }
        3 -> {
          // imageUrl 3
          imageUrl = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("imageUrl", "image_portrait_url", reader)
        }
        4 -> {
          // landscapeImageUrl 4
          landscapeImageUrl = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("landscapeImageUrl", "image_landscape_url", reader)
        }
        5 -> {
          // playButtonText 5
          playButtonText = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("playButtonText", "play_button_text", reader)
        }
        6 -> {
          // playButtonLink 6
          playButtonLink = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("playButtonLink", "play_button_link", reader)
        }
        7 -> {
          // playlists 7
          playlists = listOfPlaylistResponseAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("playlists", "playlists", reader)
          // The bit is cleared only after a non-null list is stored, so a cleared bit for 7, 8, 9
          // or 11 always goes with a non-null local.
          seenBitCache = seenBitCache and 0x80.inv()
        }
        8 -> {
          // tabs 8
          tabs = listOfTabResponseAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("tabs", "tabs", reader)
          seenBitCache = seenBitCache and 0x100.inv()
        }
        9 -> {
          // genres 9
          genres = listOfContentProfileGenreResponseAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("genres", "genres", reader)
          seenBitCache = seenBitCache and 0x200.inv()
        }
        10 -> {
          // downloadContentId 10
          downloadContentId = nullableLongAdapter.fromJson(reader)
          // Nullable properties clear their bit even when the JSON value is null. An explicit null
          // is therefore passed on instead of being replaced by the constructor's default.
          seenBitCache = seenBitCache and 0x400.inv()
        }
        11 -> {
          // tags 11
          tags = listOfTagContentResponseAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("tags", "meta_tags", reader)
          seenBitCache = seenBitCache and 0x800.inv()
        }
        12 -> {
          // ageRating 12
          ageRating = nullableStringAdapter.fromJson(reader)
          seenBitCache = seenBitCache and 0x1000.inv()
        }
        13 -> {
          // isPremier 13
          isPremier = nullableBooleanAdapter.fromJson(reader)
          seenBitCache = seenBitCache and 0x2000.inv()
        }
        14 -> {
          // upcomingDate 14
          upcomingDate = nullableStringAdapter.fromJson(reader)
          seenBitCache = seenBitCache and 0x4000.inv()
        }
        15 -> {
          // engagementVideoIds 15
          engagementVideoIds = nullableListOfLongAdapter.fromJson(reader)
          seenBitCache = seenBitCache and 0x8000.inv()
        }
        16 -> {
          // contentPremierType 16
          contentPremierType = nullableStringAdapter.fromJson(reader)
        }
        17 -> {
          // playContentId 17
          playContentId = nullableLongAdapter.fromJson(reader)
          seenBitCache = seenBitCache and 0x20000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffd007f is -1 with bits 7 to 15 and 17 cleared, which is the mask after every tracked key
    // was read. For example, if tabs is absent, bit 8 (0x100) stays set, the mask becomes
    // 0xfffd017f, and the reflective branch runs.
    return if (seenBitCache == 0xfffd007f.toInt()) {
// All expected constructor properties are defined, construct & return
      ProfileResponse(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          title = title ?: throw Util.missingProperty("title", "title", reader),
          description = description ?:
              throw Util.missingProperty("description", "description", reader),
          imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "image_portrait_url", reader),
          landscapeImageUrl = landscapeImageUrl ?:
              throw Util.missingProperty("landscapeImageUrl", "image_landscape_url", reader),
          playButtonText = playButtonText ?:
              throw Util.missingProperty("playButtonText", "play_button_text", reader),
          playButtonLink = playButtonLink ?:
              throw Util.missingProperty("playButtonLink", "play_button_link", reader),
          playlists = playlists ?:
              throw NullPointerException("null cannot be cast to non-null type kotlin.collections.List<com.pribetix.platform.gateway.responses.PlaylistResponse>"),
          tabs = tabs ?:
              throw NullPointerException("null cannot be cast to non-null type kotlin.collections.List<com.pribetix.platform.gateway.responses.TabResponse>"),
          genres = genres ?:
              throw NullPointerException("null cannot be cast to non-null type kotlin.collections.List<com.pribetix.platform.gateway.responses.ContentProfileGenreResponse>"),
          downloadContentId = downloadContentId,
          tags = tags ?:
              throw NullPointerException("null cannot be cast to non-null type kotlin.collections.List<com.pribetix.platform.gateway.responses.TagContentResponse>"),
          ageRating = ageRating,
          isPremier = isPremier,
          upcomingDate = upcomingDate,
          engagementVideoIds = engagementVideoIds,
          contentPremierType = contentPremierType,
          playContentId = playContentId
      )
    } else {
// Reflectively invoke the synthetic defaults constructor, then construct the instance
      @Suppress("UNCHECKED_CAST")
      val constructorRef = this.constructorRef ?: ProfileResponse::class.java.getDeclaredConstructor(
          Long::class.javaPrimitiveType,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          List::class.java,
          List::class.java,
          List::class.java,
          Long::class.javaObjectType,
          List::class.java,
          String::class.java,
          Boolean::class.javaObjectType,
          String::class.java,
          List::class.java,
          String::class.java,
          Long::class.javaObjectType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
      // The required properties still throw missingProperty first. The raw mask follows the
      // eighteen property arguments, and the Kotlin defaults constructor substitutes the declared
      // default for each defaulted parameter whose bit is set, ignoring the null locals of absent
      // keys. The trailing null fills the marker parameter. The parameter types in the lookup must
      // match the property order exactly, or getDeclaredConstructor throws.
      constructorRef.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          title ?: throw Util.missingProperty("title", "title", reader),
          description ?: throw Util.missingProperty("description", "description", reader),
          imageUrl ?: throw Util.missingProperty("imageUrl", "image_portrait_url", reader),
          landscapeImageUrl ?:
              throw Util.missingProperty("landscapeImageUrl", "image_landscape_url", reader),
          playButtonText ?: throw Util.missingProperty("playButtonText", "play_button_text", reader),
          playButtonLink ?: throw Util.missingProperty("playButtonLink", "play_button_link", reader),
          playlists,
          tabs,
          genres,
          downloadContentId,
          tags,
          ageRating,
          isPremier,
          upcomingDate,
          engagementVideoIds,
          contentPremierType,
          playContentId,
          seenBitCache,
          null
      )
    }
  }

  /**
   * Rejects a null value instead of writing a JSON null; callers who want a JSON null must wrap
   * the adapter with nullSafe(). Keys are written under their JSON names in options order. A null
   * nullable property reaches the writer as a JSON null, which the writer may drop depending on
   * its serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, response: ProfileResponse?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, response.id)
    writer.name("title")
    stringAdapter.toJson(writer, response.title)
    writer.name("description")
    stringAdapter.toJson(writer, response.description)
    writer.name("image_portrait_url")
    stringAdapter.toJson(writer, response.imageUrl)
    writer.name("image_landscape_url")
    stringAdapter.toJson(writer, response.landscapeImageUrl)
    writer.name("play_button_text")
    stringAdapter.toJson(writer, response.playButtonText)
    writer.name("play_button_link")
    stringAdapter.toJson(writer, response.playButtonLink)
    writer.name("playlists")
    listOfPlaylistResponseAdapter.toJson(writer, response.playlists)
    writer.name("tabs")
    listOfTabResponseAdapter.toJson(writer, response.tabs)
    writer.name("genres")
    listOfContentProfileGenreResponseAdapter.toJson(writer, response.genres)
    writer.name("download_content_id")
    nullableLongAdapter.toJson(writer, response.downloadContentId)
    writer.name("meta_tags")
    listOfTagContentResponseAdapter.toJson(writer, response.tags)
    writer.name("age_rating")
    nullableStringAdapter.toJson(writer, response.ageRating)
    writer.name("is_premier")
    nullableBooleanAdapter.toJson(writer, response.isPremier)
    writer.name("upcoming_date")
    nullableStringAdapter.toJson(writer, response.upcomingDate)
    writer.name("engagement_video_ids")
    nullableListOfLongAdapter.toJson(writer, response.engagementVideoIds)
    writer.name("content_premier_type")
    nullableStringAdapter.toJson(writer, response.contentPremierType)
    writer.name("play_content_id")
    nullableLongAdapter.toJson(writer, response.playContentId)
    writer.endObject()
  }
}
