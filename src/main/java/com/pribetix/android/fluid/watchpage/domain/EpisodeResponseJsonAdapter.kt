/*
 * Converts between a JSON episode object and EpisodeResponse in both directions, mapping
 * snake_case keys such as content_url and is_drm onto camelCase constructor parameters. fromJson
 * streams the object and stores each recognized key in a local nullable holder. It builds the
 * result only after the object is closed, so all ten keys are required and none may be null.
 * toJson writes the same ten keys back through three value adapters that are looked up once in the
 * constructor.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EpisodeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<EpisodeResponse>() {
  /**
   * Each name's position in this list is the index selectName returns, so the when branches in
   * fromJson depend on this exact order. For example, index 0 is title and 9 is new_episode.
   * Inserting or reordering a name without renumbering the branches would send values into the
   * wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title",
      "description", "duration", "content_url", "cover_url", "image_url_medium", "free_to_watch",
      "downloadable", "is_drm", "new_episode")

  /**
   * One String adapter serves all five text keys. The trailing "title" is only the field name
   * Moshi uses in its lookup error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "duration")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "freeToWatch")

  override fun fromJson(reader: JsonReader): EpisodeResponse {
    reader.beginObject()
    // Each holder starts null, so after the loop a null means the key never appeared. A JSON null
    // is rejected earlier, inside the loop, which keeps the two cases apart.
    var title: String? = null
    var description: String? = null
    var duration: Int? = null
    var contentUrl: String? = null
    var coverUrl: String? = null
    var imageUrl: String? = null
    var freeToWatch: Boolean? = null
    var downloadable: Boolean? = null
    var isDrm: Boolean? = null
    var newEpisode: Boolean? = null
    while (reader.hasNext()) {
      // Keys may arrive in any order. If a key repeats, the later value overwrites the earlier
      // one, because each branch simply reassigns its holder.
      when (reader.selectName(options)) {
        // A value that decodes to null fails at once with an exception naming both the property
        // and the key. For example, "content_url": null is reported as contentUrl / content_url.
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
            "title", reader)
        1 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "description", "description", reader)
        2 -> duration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
            "duration", reader)
        3 -> contentUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "contentUrl", "content_url", reader)
        4 -> coverUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coverUrl",
            "cover_url", reader)
        5 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl",
            "image_url_medium", reader)
        6 -> freeToWatch = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "freeToWatch", "free_to_watch", reader)
        7 -> downloadable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "downloadable", "downloadable", reader)
        8 -> isDrm = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDrm",
            "is_drm", reader)
        9 -> newEpisode = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newEpisode",
            "new_episode", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName does not consume an unmatched name, so the name is skipped first. This call
          // then discards its whole value, including any nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required keys are checked only here, after the object is fully read. Input with nine keys
    // but no is_drm gets this far and then throws on the isDrm argument. If several keys are
    // missing, the first in parameter order is reported.
    return EpisodeResponse(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
        contentUrl = contentUrl ?: throw Util.missingProperty("contentUrl", "content_url", reader),
        coverUrl = coverUrl ?: throw Util.missingProperty("coverUrl", "cover_url", reader),
        imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "image_url_medium", reader),
        freeToWatch = freeToWatch ?: throw Util.missingProperty("freeToWatch", "free_to_watch",
            reader),
        downloadable = downloadable ?: throw Util.missingProperty("downloadable", "downloadable",
            reader),
        isDrm = isDrm ?: throw Util.missingProperty("isDrm", "is_drm", reader),
        newEpisode = newEpisode ?: throw Util.missingProperty("newEpisode", "new_episode", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: EpisodeResponse?) {
    // Null is refused here instead of being written as JSON null; nullSafe() intercepts null
    // before this method runs.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are always written in this fixed order, whatever order they had when read.
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("duration")
    intAdapter.toJson(writer, value_.duration)
    writer.name("content_url")
    stringAdapter.toJson(writer, value_.contentUrl)
    writer.name("cover_url")
    stringAdapter.toJson(writer, value_.coverUrl)
    writer.name("image_url_medium")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("free_to_watch")
    booleanAdapter.toJson(writer, value_.freeToWatch)
    writer.name("downloadable")
    booleanAdapter.toJson(writer, value_.downloadable)
    writer.name("is_drm")
    booleanAdapter.toJson(writer, value_.isDrm)
    writer.name("new_episode")
    booleanAdapter.toJson(writer, value_.newEpisode)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(EpisodeResponse)"
}
