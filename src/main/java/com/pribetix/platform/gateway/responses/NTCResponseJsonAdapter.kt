/*
 * Converts between an NTCResponse and a JSON object with the keys squeeze_frame, ticker_tape,
 * superimpose and cue_points, using Moshi. fromJson reads the keys in any order into local
 * nullable slots. It passes each value to a child adapter that the constructor builds once, and
 * creates the NTCResponse only after the object closes. toJson writes all four keys in a fixed
 * order through the same child adapters. A JSON null value or a missing key makes reading fail
 * with an exception, and unknown keys are ignored.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NTCResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NTCResponse>() {
  /**
   * The position of each name here is the number that selectName returns in fromJson, so
   * reordering this list means reordering the when branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("squeeze_frame", "ticker_tape",
      "superimpose", "cue_points")

  /**
   * One adapter serves all three display-item fields; the last argument only names the property
   * for Moshi's error messages.
   */
  private val displayItemResponseAdapter: JsonAdapter<DisplayItemResponse> =
      moshi.adapter(DisplayItemResponse::class.java, emptySet(), "squeezeFrame")

  private val listOfCuePointResponseAdapter: JsonAdapter<List<CuePointResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CuePointResponse::class.java),
      emptySet(), "cuePointsResponse")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("NTCResponse").append(')') }

  override fun fromJson(reader: JsonReader): NTCResponse {
    var squeezeFrame: DisplayItemResponse? = null
    var tickerTape: DisplayItemResponse? = null
    var superimpose: DisplayItemResponse? = null
    var cuePointsResponse: List<CuePointResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key that is not in options.
      when (reader.selectName(options)) {
        // If a key appears twice, the later value overwrites the earlier one.
        0 -> squeezeFrame = displayItemResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("squeezeFrame", "squeeze_frame", reader)
        1 -> tickerTape = displayItemResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("tickerTape", "ticker_tape", reader)
        2 -> superimpose = displayItemResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("superimpose", "superimpose", reader)
        3 -> cuePointsResponse = listOfCuePointResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("cuePointsResponse", "cue_points", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested objects or arrays, so the next
          // loop pass starts at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are detected here, after the loop, because a slot that was never assigned is
    // still null; for example, an object without cue_points fails on the last argument.
    return NTCResponse(
        squeezeFrame = squeezeFrame ?: throw Util.missingProperty("squeezeFrame", "squeeze_frame",
            reader),
        tickerTape = tickerTape ?: throw Util.missingProperty("tickerTape", "ticker_tape", reader),
        superimpose = superimpose ?: throw Util.missingProperty("superimpose", "superimpose",
            reader),
        cuePointsResponse = cuePointsResponse ?: throw Util.missingProperty("cuePointsResponse",
            "cue_points", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: NTCResponse?) {
    if (value_ == null) {
      // This adapter rejects null instead of writing a JSON null; callers that need null output
      // wrap it with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("squeeze_frame")
    displayItemResponseAdapter.toJson(writer, value_.squeezeFrame)
    writer.name("ticker_tape")
    displayItemResponseAdapter.toJson(writer, value_.tickerTape)
    writer.name("superimpose")
    displayItemResponseAdapter.toJson(writer, value_.superimpose)
    writer.name("cue_points")
    listOfCuePointResponseAdapter.toJson(writer, value_.cuePointsResponse)
    writer.endObject()
  }
}
