/*
 * Reads and writes the JSON object that holds a season list and the selected season id, mapping
 * selected_season_id to selectedSeasonId. Both keys are required and non-null, and unknown keys
 * are skipped. Each season element is decoded by the adapter Moshi supplies for SeasonResponse.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class EpisodicEpisodeListDataResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<EpisodicEpisodeListDataResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("seasons", "selected_season_id")

  /**
   * Built from a parameterized List<SeasonResponse> type, so Moshi's collection adapter hands each
   * element to the SeasonResponse adapter. An empty JSON array is accepted and yields an empty
   * list.
   */
  private val listOfSeasonResponseAdapter: JsonAdapter<List<SeasonResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SeasonResponse::class.java),
          emptySet(), "seasons")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "selectedSeasonId")

  override fun fromJson(reader: JsonReader): EpisodicEpisodeListDataResponse {
    reader.beginObject()
    var seasons: List<SeasonResponse>? = null
    var selectedSeasonId: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> seasons = listOfSeasonResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("seasons", "seasons", reader)
        1 -> selectedSeasonId = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("selectedSeasonId", "selected_season_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object with seasons but no selected_season_id reaches this point and fails on the
    // selectedSeasonId argument. The id is not compared with the ids inside seasons.
    return EpisodicEpisodeListDataResponse(
        seasons = seasons ?: throw Util.missingProperty("seasons", "seasons", reader),
        selectedSeasonId = selectedSeasonId ?: throw Util.missingProperty("selectedSeasonId",
            "selected_season_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: EpisodicEpisodeListDataResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes seasons before selected_season_id regardless of the order in which they were read.
    writer.beginObject()
    writer.name("seasons")
    listOfSeasonResponseAdapter.toJson(writer, value_.seasons)
    writer.name("selected_season_id")
    intAdapter.toJson(writer, value_.selectedSeasonId)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(EpisodicEpisodeListDataResponse)"
}
