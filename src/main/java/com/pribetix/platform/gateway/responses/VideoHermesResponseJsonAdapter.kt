/*
 * Maps a JSON object with five keys to VideoHermesResponse and back. fromJson walks the object's
 * names, matches each against the options table by index, and keeps each parsed value in a
 * nullable local. The response is only built after the object closes, so all five keys must appear
 * with non-null values. toJson writes the same five keys using their JSON names rather than the
 * Kotlin property names.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

import com.squareup.moshi.internal.Util


class VideoHermesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VideoHermesResponse>() {
    /**
     * The order here sets the index that fromJson matches on: "instream" is 0 and "config" is 4.
     * Reordering this list without changing the when branches would send values into the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("instream", "header_bidding", "ppid_suffix", "tvc_replacement", "config")
    
    /**
     * This one string adapter is shared by "instream", "ppid_suffix" and "tvc_replacement".
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(java.lang.String::class.java, emptySet(), "instream")
    private val headerBiddingResponseAdapter: JsonAdapter<HeaderBiddingResponse> = moshi.adapter(HeaderBiddingResponse::class.java, emptySet(), "headerBidding")
    private val configVideoHermesResponseAdapter: JsonAdapter<ConfigVideoHermesResponse> = moshi.adapter(ConfigVideoHermesResponse::class.java, emptySet(), "config")

    override fun toString(): String {
        return "GeneratedJsonAdapter(VideoHermesResponse)"
    }

    override fun fromJson(reader: JsonReader): VideoHermesResponse {
        reader.beginObject()
        var instreamResult: String? = null
        var headerBiddingResult: HeaderBiddingResponse? = null
        var ppidSuffixResult: String? = null
        var tvcReplacementResult: String? = null
        var configResult: ConfigVideoHermesResponse? = null
        
        while (reader.hasNext()) {
            // A key not in options returns -1, and its name and value are skipped.
            when (reader.selectName(options)) {
                0 -> {
                    val parsedInstream = stringAdapter.fromJson(reader)
                    // Each null check passes the Kotlin property name first and the JSON key
                    // second. This matters where the two differ, as with "headerBidding" and
                    // "header_bidding".
                    if (parsedInstream == null) throw Util.unexpectedNull("instream", "instream", reader)
                    instreamResult = parsedInstream
                }
                1 -> {
                    val parsedBidding = headerBiddingResponseAdapter.fromJson(reader)
                    if (parsedBidding == null) throw Util.unexpectedNull("headerBidding", "header_bidding", reader)
                    headerBiddingResult = parsedBidding
                }
                2 -> {
                    val parsedPpid = stringAdapter.fromJson(reader)
                    // The JSON key "ppid_suffix" fills the property publisherProvidedId.
                    if (parsedPpid == null) throw Util.unexpectedNull("publisherProvidedId", "ppid_suffix", reader)
                    ppidSuffixResult = parsedPpid
                }
                3 -> {
                    val parsedTvc = stringAdapter.fromJson(reader)
                    if (parsedTvc == null) throw Util.unexpectedNull("tvcReplacement", "tvc_replacement", reader)
                    tvcReplacementResult = parsedTvc
                }
                4 -> {
                    val parsedConfig = configVideoHermesResponseAdapter.fromJson(reader)
                    if (parsedConfig == null) throw Util.unexpectedNull("config", "config", reader)
                    configResult = parsedConfig
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        
        reader.endObject()
        // The missing-key checks run in argument order. If both "instream" and "config" are
        // absent, only "instream" is reported. A duplicated key keeps its last value.
        return VideoHermesResponse(
            instream = instreamResult ?: throw Util.missingProperty("instream", "instream", reader),
            headerBidding = headerBiddingResult ?: throw Util.missingProperty("headerBidding", "header_bidding", reader),
            publisherProvidedId = ppidSuffixResult ?: throw Util.missingProperty("publisherProvidedId", "ppid_suffix", reader),
            tvcReplacement = tvcReplacementResult ?: throw Util.missingProperty("tvcReplacement", "tvc_replacement", reader),
            config = configResult ?: throw Util.missingProperty("config", "config", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: VideoHermesResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is always written, in the fixed order of the options table. The output of
        // toJson can therefore be read back by fromJson.
        writer.beginObject()
        writer.name("instream")
        stringAdapter.toJson(writer, value_.instream)
        writer.name("header_bidding")
        headerBiddingResponseAdapter.toJson(writer, value_.headerBidding)
        writer.name("ppid_suffix")
        stringAdapter.toJson(writer, value_.publisherProvidedId)
        writer.name("tvc_replacement")
        stringAdapter.toJson(writer, value_.tvcReplacement)
        writer.name("config")
        configVideoHermesResponseAdapter.toJson(writer, value_.config)
        writer.endObject()
    }
}
