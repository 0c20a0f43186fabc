/*
 * Reads and writes SearchResultResponse JSON for Moshi. fromJson walks the object's keys, matching
 * each against options by index and decoding it with a nested adapter fetched once at
 * construction, and it skips unknown keys. Only content_groupings has a Kotlin default, so mask0
 * records whether that key was seen. The object is then built either with the primary constructor
 * or with Kotlin's default-argument constructor, which is looked up reflectively once and cached.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

public class SearchResultResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<SearchResultResponse>() {
  /**
   * The order of these names fixes the indices 0 to 6 that selectName returns in fromJson. Adding
   * or reordering a name means renumbering the when branches.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("keywords", "films", "lives", "users", "videos", "adv_filter",
      "content_groupings")

  private val keywordAdapter: JsonAdapter<SearchResultResponse.Keyword> =
      moshi.adapter(SearchResultResponse.Keyword::class.java, emptySet(), "keyword")

  private val listOfFilmAdapter: JsonAdapter<List<SearchResultResponse.Film>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SearchResultResponse.Film::class.java), emptySet(), "films")

  private val listOfLiveAdapter: JsonAdapter<List<SearchResultResponse.Live>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SearchResultResponse.Live::class.java), emptySet(), "lives")

  private val listOfUserAdapter: JsonAdapter<List<SearchResultResponse.User>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SearchResultResponse.User::class.java), emptySet(), "users")

  private val listOfVideoAdapter: JsonAdapter<List<SearchResultResponse.Video>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SearchResultResponse.Video::class.java), emptySet(), "videos")

  private val filterResponseAdapter: JsonAdapter<SearchResultResponse.FilterResponse> =
      moshi.adapter(SearchResultResponse.FilterResponse::class.java, emptySet(), "filteredBy")

  /**
   * Typed as nullable because the property is List<ContentGrouping>?, so a JSON null here is
   * accepted and stored.
   */
  private val nullableListOfContentGroupingAdapter: JsonAdapter<List<SearchResultResponse.ContentGrouping>?>
      = moshi.adapter(Types.newParameterizedType(List::class.java,
      SearchResultResponse.ContentGrouping::class.java), emptySet(), "contentGroupings")

  @Volatile
  private var constructorRef: Constructor<SearchResultResponse>? = null

  /**
   * 42 is the exact length of the resulting text.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("SearchResultResponse").append(')') }

  public override fun fromJson(reader: JsonReader): SearchResultResponse {
    var keyword: SearchResultResponse.Keyword? = null
    var films: List<SearchResultResponse.Film>? = null
    var lives: List<SearchResultResponse.Live>? = null
    var users: List<SearchResultResponse.User>? = null
    var videos: List<SearchResultResponse.Video>? = null
    var filteredBy: SearchResultResponse.FilterResponse? = null
    var contentGroupings: List<SearchResultResponse.ContentGrouping>? = null
    // Bit i stands for constructor parameter i and stays set while that parameter should take its
    // default. Only bit 6 (0x40, contentGroupings) is ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          keyword = keywordAdapter.fromJson(reader)
          if (keyword == null) {
            throw Util.unexpectedNull("keyword", "keywords", reader)
          }
        }
        // Each required value rejects a JSON null with unexpectedNull, naming both the property
        // and the JSON key. An absent key is caught later by missingProperty.
        1 -> {
          films = listOfFilmAdapter.fromJson(reader)
          if (films == null) {
            throw Util.unexpectedNull("films", "films", reader)
          }
        }
        2 -> {
          lives = listOfLiveAdapter.fromJson(reader)
          if (lives == null) {
            throw Util.unexpectedNull("lives", "lives", reader)
          }
        }
        3 -> {
          users = listOfUserAdapter.fromJson(reader)
          if (users == null) {
            throw Util.unexpectedNull("users", "users", reader)
          }
        }
        4 -> {
          videos = listOfVideoAdapter.fromJson(reader)
          if (videos == null) {
            throw Util.unexpectedNull("videos", "videos", reader)
          }
        }
        5 -> {
          filteredBy = filterResponseAdapter.fromJson(reader)
          if (filteredBy == null) {
            throw Util.unexpectedNull("filteredBy", "adv_filter", reader)
          }
        }
        6 -> {
          contentGroupings = nullableListOfContentGroupingAdapter.fromJson(reader)
          // The bit is cleared even when the value read is null, so an explicit null is passed
          // through instead of being replaced by the default.
          mask0 = mask0 and 0x40.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFBF is -1 with bit 6 cleared, meaning content_groupings was present, so no default is
    // needed and the ordinary constructor suffices.
    if (mask0 == 0xFFFFFFBF.toInt()) {
      // All parameters with default values are set
      return SearchResultResponse(
          keyword = keyword ?: throw Util.missingProperty("keyword", "keywords", reader),
          films = films ?: throw Util.missingProperty("films", "films", reader),
          lives = lives ?: throw Util.missingProperty("lives", "lives", reader),
          users = users ?: throw Util.missingProperty("users", "users", reader),
          videos = videos ?: throw Util.missingProperty("videos", "videos", reader),
          filteredBy = filteredBy ?: throw Util.missingProperty("filteredBy", "adv_filter",
              reader),
          contentGroupings = contentGroupings
      )
    }
    // Reached when content_groupings was absent. mask0 is then still -1, so the default-argument
    // constructor applies the listOf() default. Its signature is the seven properties plus the int
    // mask and the marker type, and the trailing null fills the marker slot.
    val localConstructorRef = constructorRef
    return (localConstructorRef ?: SearchResultResponse::class.java.getDeclaredConstructor(
        SearchResultResponse.Keyword::class.java, List::class.java, List::class.java, List::class.java,
        List::class.java, SearchResultResponse.FilterResponse::class.java,
        List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
    }).newInstance(
        keyword ?: throw Util.missingProperty("keyword", "keywords", reader),
        films ?: throw Util.missingProperty("films", "films", reader),
        lives ?: throw Util.missingProperty("lives", "lives", reader),
        users ?: throw Util.missingProperty("users", "users", reader),
        videos ?: throw Util.missingProperty("videos", "videos", reader),
        filteredBy ?: throw Util.missingProperty("filteredBy", "adv_filter", reader),
        contentGroupings, mask0, null)
  }

  /**
   * Writes the seven keys in the same order as options, each through the adapter used to read it.
   * A null response is rejected unless this adapter is wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, response: SearchResultResponse?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("keywords")
    keywordAdapter.toJson(writer, response.keyword)
    writer.name("films")
    listOfFilmAdapter.toJson(writer, response.films)
    writer.name("lives")
    listOfLiveAdapter.toJson(writer, response.lives)
    writer.name("users")
    listOfUserAdapter.toJson(writer, response.users)
    writer.name("videos")
    listOfVideoAdapter.toJson(writer, response.videos)
    writer.name("adv_filter")
    filterResponseAdapter.toJson(writer, response.filteredBy)
    writer.name("content_groupings")
    nullableListOfContentGroupingAdapter.toJson(writer, response.contentGroupings)
    writer.endObject()
  }
}
