/*
 * Converts between JSON objects and ConfigItemResponse with Moshi. fromJson reads the keys in one
 * pass and records in a bit mask whether the interval key appeared. Once the object ends, it uses
 * the plain constructor if that key appeared and a reflective defaults constructor if it did not.
 * Both lists must be present and non-null. toJson writes all three keys in a fixed order.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ConfigItemResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigItemResponse>() {

    @Volatile
    private var constructorRef: Constructor<ConfigItemResponse>? = null

    /**
     * The indices 0, 1 and 2 that selectName returns follow this order, and they drive the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "squeezeframe_interval_after_instream",
        "squeeze_frame_cue_points",
        "ticker_tape_cue_points"
    )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "squeezeFrameStartInterval")

    /**
     * Both cue-point lists use this one adapter. The element type is boxed Long because a generic
     * type argument cannot be primitive.
     */
    private val listOfLongAdapter: JsonAdapter<List<Long>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
        emptySet(),
        "squeezeFrameCuePoints"
    )

    override fun fromJson(reader: JsonReader): ConfigItemResponse {
        var squeezeFrameStartInterval = 0
        var squeezeFrameCuePoints: List<Long>? = null
        var tickerTapeCuePoints: List<Long>? = null
        // Set bits mark constructor parameters that fall back to their defaults
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped along with their values. A repeated known key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    squeezeFrameStartInterval = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("squeezeFrameStartInterval", "squeezeframe_interval_after_instream", reader)
                    // Clearing bit 0 records that the interval came from the JSON, so the
                    // constructor will not apply its default.
                    mask0 = mask0 and 1.inv()
                }
                1 -> squeezeFrameCuePoints = listOfLongAdapter.fromJson(reader) ?: throw Util.unexpectedNull("squeezeFrameCuePoints", "squeeze_frame_cue_points", reader)
                2 -> tickerTapeCuePoints = listOfLongAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tickerTapeCuePoints", "ticker_tape_cue_points", reader)
            }
        }
        reader.endObject()
        // A value of -2 means only bit 0 was cleared. For example, JSON without the interval key
        // leaves mask0 at -1 and takes the else branch.
        return if (mask0 == -2) {
            ConfigItemResponse(
                squeezeFrameStartInterval = squeezeFrameStartInterval,
                squeezeFrameCuePoints = squeezeFrameCuePoints ?: throw Util.missingProperty("squeezeFrameCuePoints", "squeeze_frame_cue_points", reader),
                tickerTapeCuePoints = tickerTapeCuePoints ?: throw Util.missingProperty("tickerTapeCuePoints", "ticker_tape_cue_points", reader)
            )
        } else {
            // The parameters are the three fields, then the Int mask, then the marker type. A set
            // bit 0 in the mask makes the constructor use the interval's default.
            val localConstructor: Constructor<ConfigItemResponse> = this.constructorRef
                ?: ConfigItemResponse::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The lists are still checked here, so a missing list throws missingProperty in both
            // branches.
            localConstructor.newInstance(
                squeezeFrameStartInterval,
                squeezeFrameCuePoints ?: throw Util.missingProperty("squeezeFrameCuePoints", "squeeze_frame_cue_points", reader),
                tickerTapeCuePoints ?: throw Util.missingProperty("tickerTapeCuePoints", "ticker_tape_cue_points", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ConfigItemResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("squeezeframe_interval_after_instream")
        intAdapter.toJson(writer, value_.squeezeFrameStartInterval)
        writer.name("squeeze_frame_cue_points")
        listOfLongAdapter.toJson(writer, value_.squeezeFrameCuePoints)
        writer.name("ticker_tape_cue_points")
        listOfLongAdapter.toJson(writer, value_.tickerTapeCuePoints)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(40) { append("GeneratedJsonAdapter(ConfigItemResponse)") }
    }
}
