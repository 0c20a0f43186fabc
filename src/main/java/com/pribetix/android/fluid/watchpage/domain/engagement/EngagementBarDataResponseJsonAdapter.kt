/*
 * Converts the engagement bar payload to and from a JSON object with "video" and "actions" keys.
 * Each value is handed to an adapter looked up once at construction, one for the video response
 * and one for the list of actions. Reading collects both values in any order, skips unknown keys
 * and throws if either value is null or missing. Writing always emits "video" first and "actions"
 * second.
 */
package com.pribetix.android.fluid.watchpage.domain.engagement

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.pribetix.android.fluid.watchpage.domain.SimpleVideoResponse

public class EngagementBarDataResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<EngagementBarDataResponse>() {
    /**
     * Index 0 is "video" and index 1 is "actions", which match the 0 and 1 branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("video", "actions")

    private val videoAdapter: JsonAdapter<SimpleVideoResponse> =
            moshi.adapter<SimpleVideoResponse>(SimpleVideoResponse::class.java, emptySet(), "video")

    /**
     * The list type is built as a parameterized type so that the element type survives erasure
     * when Moshi looks up the adapter.
     */
    private val actionsAdapter: JsonAdapter<List<EngagementBarActionResponse>> =
            moshi.adapter<List<EngagementBarActionResponse>>(Types.newParameterizedType(List::class.java,
            EngagementBarActionResponse::class.java), emptySet(), "actions")

    public override fun fromJson(reader: JsonReader): EngagementBarDataResponse {
        var video: SimpleVideoResponse? = null
        var actions: List<EngagementBarActionResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for "video" throws at once, which is different from the key
                    // being absent.
                    video = videoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("video", "video",
                            reader)
                }
                1 -> {
                    // An empty array gives an empty list and passes; only a null value is rejected
                    // here.
                    actions = actionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actions",
                            "actions", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // video is checked before actions, so for input {} the error names "video", even though
        // "actions" is also missing.
        return EngagementBarDataResponse(video = video ?: throw Util.missingProperty("video", "video",
                reader), actions = actions ?: throw Util.missingProperty("actions", "actions", reader))
    }

    public override fun toJson(writer: JsonWriter, value_: EngagementBarDataResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("video")
        videoAdapter.toJson(writer, value_.video)
        writer.name("actions")
        // The whole action list is written through the list adapter, which writes each element.
        actionsAdapter.toJson(writer, value_.actions)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(EngagementBarDataResponse)"
}
