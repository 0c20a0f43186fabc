/*
 * Converts AdsHermesResponse to and from JSON objects keyed video, display, display_targeting,
 * fluid and unified_id. Each value goes to a child adapter obtained from the Moshi instance at
 * construction. fromJson reads keys in any order into locals and records in a bit mask which
 * optional fields were seen. It then builds the result through the plain constructor, or, when
 * fluid or unified_id was absent, through a cached reflective default-argument constructor. toJson
 * writes every key in a fixed order.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

@Suppress("unused", "DEPRECATION")
public class AdsHermesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AdsHermesResponse>() {
  /**
   * The position of each name here is the index selectName returns, so the when branches in
   * fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("video", "display",
      "display_targeting", "fluid", "unified_id")

  private val videoHermesResponseAdapter: JsonAdapter<VideoHermesResponse> =
      moshi.adapter(VideoHermesResponse::class.java, emptySet(), "video")

  private val displayResponseAdapter: JsonAdapter<DisplayResponse> =
      moshi.adapter(DisplayResponse::class.java, emptySet(), "display")

  private val nullableListOfDisplayTargetingResponseAdapter:
      JsonAdapter<List<DisplayTargetingResponse>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      DisplayTargetingResponse::class.java), emptySet(), "displayTargeting")

  private val nullableFluidAdResponseAdapter: JsonAdapter<FluidAdResponse?> =
      moshi.adapter(FluidAdResponse::class.java, emptySet(), "fluidAd")

  private val nullableUnifiedIdResponseAdapter: JsonAdapter<UnifiedIdResponse?> =
      moshi.adapter(UnifiedIdResponse::class.java, emptySet(), "unifiedId")

  @Volatile
  private var constructorRef: Constructor<AdsHermesResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(AdsHermesResponse)"

  override fun fromJson(reader: JsonReader): AdsHermesResponse {
    var video: VideoHermesResponse? = null
    var display: DisplayResponse? = null
    var displayTargeting: List<DisplayTargetingResponse>? = null
    var fluidAd: FluidAdResponse? = null
    var unifiedId: UnifiedIdResponse? = null
    // All bits start set; reading fluid clears bit 3 and reading unified_id clears bit 4, marking
    // them as supplied, while display_targeting clears no bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for video or display throws here, while an absent key is only
        // caught after the loop ends.
        0 -> video = videoHermesResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("video",
            "video", reader)
        1 -> display = displayResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("display",
            "display", reader)
        2 -> displayTargeting = nullableListOfDisplayTargetingResponseAdapter.fromJson(reader)
        3 -> {
          fluidAd = nullableFluidAdResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          unifiedId = nullableUnifiedIdResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe7 is -1 with bits 3 and 4 cleared, meaning both fluid and unified_id were present;
    // for example, a response with only fluid leaves 0xfffffff7 and takes the else path.
    if (mask0 == 0xffffffe7.toInt()) {
      return AdsHermesResponse(
          video = video ?: throw Util.missingProperty("video", "video", reader),
          display = display ?: throw Util.missingProperty("display", "display", reader),
          displayTargeting = displayTargeting,
          fluidAd = fluidAd,
          unifiedId = unifiedId
      )
    } else {
      // The mask passed to this constructor makes AdsHermesResponse use its own default for every
      // parameter whose bit is still set, and the trailing null fills the marker parameter.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: AdsHermesResponse::class.java.getDeclaredConstructor(
          VideoHermesResponse::class.java, DisplayResponse::class.java, List::class.java,
          FluidAdResponse::class.java, UnifiedIdResponse::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return localConstructor.newInstance(video ?: throw Util.missingProperty("video", "video",
          reader), display ?: throw Util.missingProperty("display", "display", reader),
          displayTargeting, fluidAd, unifiedId, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: AdsHermesResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("video")
    videoHermesResponseAdapter.toJson(writer, value_.video)
    writer.name("display")
    displayResponseAdapter.toJson(writer, value_.display)
    writer.name("display_targeting")
    nullableListOfDisplayTargetingResponseAdapter.toJson(writer, value_.displayTargeting)
    writer.name("fluid")
    nullableFluidAdResponseAdapter.toJson(writer, value_.fluidAd)
    writer.name("unified_id")
    nullableUnifiedIdResponseAdapter.toJson(writer, value_.unifiedId)
    writer.endObject()
  }
}
