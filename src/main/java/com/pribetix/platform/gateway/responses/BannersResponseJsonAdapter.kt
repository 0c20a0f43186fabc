/*
 * Moshi adapter that reads and writes BannersResponse, handing the gap_reward value to the
 * GapReward adapter it gets from Moshi.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BannersResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BannersResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("gap_reward")

    private val nullableGapRewardAdapter: JsonAdapter<GapReward?> =
        moshi.adapter(GapReward::class.java, emptySet(), "gapReward")

    override fun fromJson(reader: JsonReader): BannersResponse {
        var gapReward: GapReward? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null or a missing key both leave gapReward null, and a repeated key keeps
                // its last value.
                0 -> gapReward = nullableGapRewardAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BannersResponse(
            gapReward = gapReward,
        )
    }

    override fun toJson(writer: JsonWriter, value_: BannersResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The key is written on every call, and when gapReward is null the writer's serializeNulls
        // setting decides whether it appears.
        writer.name("gap_reward")
        nullableGapRewardAdapter.toJson(writer, value_.gapReward)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BannersResponse)"
}
