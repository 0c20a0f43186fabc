/*
 * Reads and writes the Android ad configuration through Moshi. It holds an ads parameters object,
 * five ad unit strings, two lists of ad sizes and a list of targeting entries, each under a
 * snake_case JSON key. fromJson accepts keys in any order, rejects explicit nulls, and clears one
 * bit of mask0 for each property it sees. When all nine properties arrived, it calls the primary
 * constructor. Otherwise it passes the mask to the cached synthetic defaults constructor, so
 * missing properties get their declared defaults. Nested values go to the AdsParams,
 * AdSizesResponse and AdsTargeting adapters taken from the same Moshi instance.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.pribetix.platform.gateway.responses.AdsResponse.AdSizesResponse
import com.pribetix.platform.gateway.responses.AdsResponse.AdsParams
import com.pribetix.platform.gateway.responses.AdsResponse.AdsTargeting
import com.pribetix.platform.gateway.responses.AdsResponse.Android
import java.lang.reflect.Constructor

class AdsResponse_AndroidJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Android>() {
  /**
   * Each name's position is both its case number in fromJson and its bit in mask0. For example,
   * index 0 (ads_params) clears 0x1 and index 8 (middle_banner_sizes) clears 0x100.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ads_params", "native_stream",
      "below_player", "native_watch", "pause_ad", "pause_ad_sizes", "native_ads_targeting",
      "middle_banner", "middle_banner_sizes")

  private val adsParamsAdapter: JsonAdapter<AdsParams> = moshi.adapter(AdsParams::class.java,
      emptySet(), "adsParams")

  /**
   * Shared by all five ad unit string fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "adNativeStream")

  /**
   * Both size lists, pause_ad_sizes and middle_banner_sizes, go through this one list adapter.
   */
  private val listOfAdSizesResponseAdapter: JsonAdapter<List<AdSizesResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AdSizesResponse::class.java),
      emptySet(), "pauseAdSizes")

  private val listOfAdsTargetingAdapter: JsonAdapter<List<AdsTargeting>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AdsTargeting::class.java),
      emptySet(), "adsTargeting")

  /**
   * Filled the first time a partial object is read; later calls reuse it.
   */
  @Volatile
  private var constructorRef: Constructor<Android>? = null

  override fun toString(): String = "GeneratedJsonAdapter(AdsResponse.Android)"

  override fun fromJson(reader: JsonReader): Android {
    // Starts with every bit set. Each property read clears its own bit, and the bits left set mark
    // the properties the defaults constructor must fill.
    var mask0 = -1
    var adsParams: AdsParams? = null
    var adNativeStream: String? = null
    var adBelowPlayer: String? = null
    var adNativeWatch: String? = null
    var pauseAdUnitId: String? = null
    var pauseAdSizes: List<AdSizesResponse>? = null
    var adsTargeting: List<AdsTargeting>? = null
    var middleBannerAdUnitId: String? = null
    var middleBannerSizes: List<AdSizesResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null for any property in this object throws instead of falling back to a
            // default, so only an absent key leads to a default.
            adsParams = adsParamsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adsParams",
                "ads_params", reader)
            mask0 = mask0 and 0x1.inv()
        }
        1 -> {
            adNativeStream = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adNativeStream", "native_stream", reader)
            mask0 = mask0 and 0x2.inv()
        }
        2 -> {
            adBelowPlayer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adBelowPlayer", "below_player", reader)
            mask0 = mask0 and 0x4.inv()
        }
        3 -> {
            adNativeWatch = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adNativeWatch", "native_watch", reader)
            mask0 = mask0 and 0x8.inv()
        }
        4 -> {
            pauseAdUnitId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pauseAdUnitId", "pause_ad", reader)
            mask0 = mask0 and 0x10.inv()
        }
        5 -> {
            pauseAdSizes = listOfAdSizesResponseAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("pauseAdSizes", "pause_ad_sizes", reader)
            mask0 = mask0 and 0x20.inv()
        }
        6 -> {
            adsTargeting = listOfAdsTargetingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adsTargeting", "native_ads_targeting", reader)
            mask0 = mask0 and 0x40.inv()
        }
        7 -> {
            middleBannerAdUnitId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("middleBannerAdUnitId", "middle_banner", reader)
            mask0 = mask0 and 0x80.inv()
        }
        8 -> {
            middleBannerSizes = listOfAdSizesResponseAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("middleBannerSizes", "middle_banner_sizes", reader)
            mask0 = mask0 and 0x100.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -512 is ~0x1FF, the value left once all nine low bits are cleared, meaning every property
    // was present. If only middle_banner_sizes is missing, bit 8 stays set, mask0 is -256, and the
    // reflective path runs.
    if (mask0 == -512) {
      // These casts hold because a bit is cleared only after its local was assigned a non-null
      // value.
      return Android(
          adsParams = adsParams as AdsParams,
          adNativeStream = adNativeStream as String,
          adBelowPlayer = adBelowPlayer as String,
          adNativeWatch = adNativeWatch as String,
          pauseAdUnitId = pauseAdUnitId as String,
          pauseAdSizes = pauseAdSizes as List<AdSizesResponse>,
          adsTargeting = adsTargeting as List<AdsTargeting>,
          middleBannerAdUnitId = middleBannerAdUnitId as String,
          middleBannerSizes = middleBannerSizes as List<AdSizesResponse>
      )
    }
    // Absent properties keep their default values via the synthetic defaults constructor.
    val localConstructor: Constructor<Android> = this.constructorRef ?:
        Android::class.java.getDeclaredConstructor(AdsParams::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        List::class.java, List::class.java, String::class.java, List::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // Absent properties are passed as null, and their set bits tell the constructor to replace
    // them with defaults.
    return localConstructor.newInstance(
        adsParams,
        adNativeStream,
        adBelowPlayer,
        adNativeWatch,
        pauseAdUnitId,
        pauseAdSizes,
        adsTargeting,
        middleBannerAdUnitId,
        middleBannerSizes,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: Android?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All nine keys are always written, in the same order as the options table.
    writer.beginObject()
    writer.name("ads_params")
    adsParamsAdapter.toJson(writer, value_.adsParams)
    writer.name("native_stream")
    stringAdapter.toJson(writer, value_.adNativeStream)
    writer.name("below_player")
    stringAdapter.toJson(writer, value_.adBelowPlayer)
    writer.name("native_watch")
    stringAdapter.toJson(writer, value_.adNativeWatch)
    writer.name("pause_ad")
    stringAdapter.toJson(writer, value_.pauseAdUnitId)
    writer.name("pause_ad_sizes")
    listOfAdSizesResponseAdapter.toJson(writer, value_.pauseAdSizes)
    writer.name("native_ads_targeting")
    listOfAdsTargetingAdapter.toJson(writer, value_.adsTargeting)
    writer.name("middle_banner")
    stringAdapter.toJson(writer, value_.middleBannerAdUnitId)
    writer.name("middle_banner_sizes")
    listOfAdSizesResponseAdapter.toJson(writer, value_.middleBannerSizes)
    writer.endObject()
  }
}
