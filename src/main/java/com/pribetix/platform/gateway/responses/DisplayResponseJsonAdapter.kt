/*
 * Converts a JSON object with eleven snake_case keys into a DisplayResponse and back using Moshi.
 * Nine keys hold DisplayItemResponse objects and share one nested adapter, non_time_consuming goes
 * through an NTCResponse adapter, and ppid_suffix goes through a String adapter; all three are
 * fetched from the Moshi instance once, when the adapter is constructed. Reading collects each
 * value into a local nullable and builds the response only after the whole object is consumed. A
 * JSON null is therefore rejected as soon as it is read, while an absent key is reported at the
 * end. Writing emits every key in a fixed order.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DisplayResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DisplayResponse>() {

  /**
   * The position of each name here is the index that selectName returns, so this order must stay
   * in step with the when branches in fromJson; for example, "pause_ad" is the fourth name and
   * lands in branch 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("leaderboard", "top_banner",
      "middle_banner", "pause_ad", "breaking_banner", "overlay", "below_player", "native_stream",
      "non_time_consuming", "ppid_suffix", "rewarded")

  /**
   * One adapter serves all nine DisplayItemResponse properties, for both reading and writing.
   */
  private val displayItemResponseAdapter: JsonAdapter<DisplayItemResponse> =
      moshi.adapter(DisplayItemResponse::class.java, emptySet(), "leaderboard")

  private val nTCResponseAdapter: JsonAdapter<NTCResponse> =
      moshi.adapter(NTCResponse::class.java, emptySet(), "nonTimeConsuming")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "publisherProvidedId")

  override fun toString(): String = "GeneratedJsonAdapter(DisplayResponse)"

  override fun fromJson(reader: JsonReader): DisplayResponse {
    reader.beginObject()
    var leaderboard: DisplayItemResponse? = null
    var topBanner: DisplayItemResponse? = null
    var middleBanner: DisplayItemResponse? = null
    var pauseAd: DisplayItemResponse? = null
    var breakingAd: DisplayItemResponse? = null
    var overlay: DisplayItemResponse? = null
    var belowPlayer: DisplayItemResponse? = null
    var nativeStream: DisplayItemResponse? = null
    var nonTimeConsuming: NTCResponse? = null
    var publisherProvidedId: String? = null
    var rewarded: DisplayItemResponse? = null
    // Keys may arrive in any order, and a key that appears twice keeps its last value because each
    // branch simply reassigns its local.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a known key throws at once rather than leaving the local null, so a null
        // local after the loop means only that the key never appeared.
        0 -> leaderboard = displayItemResponseAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("leaderboard", "leaderboard", reader)
        1 -> topBanner = displayItemResponseAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("topBanner", "top_banner", reader)
        2 -> middleBanner = displayItemResponseAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("middleBanner", "middle_banner", reader)
        3 -> pauseAd = displayItemResponseAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("pauseAd", "pause_ad", reader)
        4 -> breakingAd = displayItemResponseAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("breakingAd", "breaking_banner", reader)
        5 -> overlay = displayItemResponseAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("overlay", "overlay", reader)
        6 -> belowPlayer = displayItemResponseAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("belowPlayer", "below_player", reader)
        7 -> nativeStream = displayItemResponseAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("nativeStream", "native_stream", reader)
        8 -> nonTimeConsuming = nTCResponseAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("nonTimeConsuming", "non_time_consuming", reader)
        9 -> publisherProvidedId = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("publisherProvidedId", "ppid_suffix", reader)
        10 -> rewarded = displayItemResponseAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("rewarded", "rewarded", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName does not consume an unmatched name, so the name and then its whole value,
          // however deeply nested, are skipped to leave the reader on the next key.
          reader.skipValue()
        }
      }
    }
    // The object is closed before the required-property checks, so a missing key is reported only
    // after every present key has been read.
    reader.endObject()
    // All eleven properties are required, and the first one still null, checked in this order,
    // raises a missing-property error naming both the Kotlin property and its JSON key; for
    // example, an object lacking only "rewarded" fails on that last check.
    return DisplayResponse(
        leaderboard = leaderboard ?: throw Util.missingProperty("leaderboard", "leaderboard",
            reader),
        topBanner = topBanner ?: throw Util.missingProperty("topBanner", "top_banner", reader),
        middleBanner = middleBanner ?: throw Util.missingProperty("middleBanner", "middle_banner",
            reader),
        pauseAd = pauseAd ?: throw Util.missingProperty("pauseAd", "pause_ad", reader),
        breakingAd = breakingAd ?: throw Util.missingProperty("breakingAd", "breaking_banner",
            reader),
        overlay = overlay ?: throw Util.missingProperty("overlay", "overlay", reader),
        belowPlayer = belowPlayer ?: throw Util.missingProperty("belowPlayer", "below_player",
            reader),
        nativeStream = nativeStream ?: throw Util.missingProperty("nativeStream", "native_stream",
            reader),
        nonTimeConsuming = nonTimeConsuming ?: throw Util.missingProperty("nonTimeConsuming",
            "non_time_consuming", reader),
        publisherProvidedId = publisherProvidedId ?: throw
            Util.missingProperty("publisherProvidedId", "ppid_suffix", reader),
        rewarded = rewarded ?: throw Util.missingProperty("rewarded", "rewarded", reader)
    )
  }

  /**
   * A null value is refused rather than written as JSON null, so callers that need nulls wrap this
   * adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: DisplayResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written in the same order as the options list, so the output always
    // carries all eleven keys.
    writer.beginObject()
    writer.name("leaderboard")
    displayItemResponseAdapter.toJson(writer, value_.leaderboard)
    writer.name("top_banner")
    displayItemResponseAdapter.toJson(writer, value_.topBanner)
    writer.name("middle_banner")
    displayItemResponseAdapter.toJson(writer, value_.middleBanner)
    writer.name("pause_ad")
    displayItemResponseAdapter.toJson(writer, value_.pauseAd)
    writer.name("breaking_banner")
    displayItemResponseAdapter.toJson(writer, value_.breakingAd)
    writer.name("overlay")
    displayItemResponseAdapter.toJson(writer, value_.overlay)
    writer.name("below_player")
    displayItemResponseAdapter.toJson(writer, value_.belowPlayer)
    writer.name("native_stream")
    displayItemResponseAdapter.toJson(writer, value_.nativeStream)
    writer.name("non_time_consuming")
    nTCResponseAdapter.toJson(writer, value_.nonTimeConsuming)
    writer.name("ppid_suffix")
    stringAdapter.toJson(writer, value_.publisherProvidedId)
    writer.name("rewarded")
    displayItemResponseAdapter.toJson(writer, value_.rewarded)
    writer.endObject()
  }
}
