/*
 * Reads and writes SearchSuggestionsResponse as a JSON object whose only recognized key is
 * adv_suggestions, and hands the list to a SuggestionResponse list adapter obtained from Moshi.
 * Other keys are skipped, and the list must be present and non-null.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class SearchSuggestionsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<SearchSuggestionsResponse>() {

  private val options: JsonReader.Options = JsonReader.Options.of("adv_suggestions")

  private val listOfSuggestionResponseAdapter: JsonAdapter<List<SuggestionResponse>> =
      moshi.adapter<List<SuggestionResponse>>(Types.newParameterizedType(List::class.java,
      SuggestionResponse::class.java), emptySet(), "suggestions")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("SearchSuggestionsResponse").append(')') }

  override fun fromJson(reader: JsonReader): SearchSuggestionsResponse {
    var suggestions: List<SuggestionResponse>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for the list fails at once. If the key repeats, the last list read is kept.
        0 -> suggestions = listOfSuggestionResponseAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("suggestions", "adv_suggestions", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unknown key and its whole value are consumed, so the next hasNext check sees the
          // following name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The property has no default, so an absent key is reported as a missing property rather than
    // read as an empty list.
    return SearchSuggestionsResponse(
        suggestions = suggestions ?: throw Util.missingProperty("suggestions", "adv_suggestions",
            reader)
    )
  }

  /**
   * A null response is rejected instead of being written as a JSON null; wrap the adapter with
   * nullSafe() for that behaviour.
   */
  override fun toJson(writer: JsonWriter, response: SearchSuggestionsResponse?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("adv_suggestions")
    listOfSuggestionResponseAdapter.toJson(writer, response.suggestions)
    writer.endObject()
  }
}
