package com.pribetix.platform.gateway.responses

import com.squareup.moshi.a0_2
import com.squareup.moshi.e0_2
import com.squareup.moshi.r_2
import com.squareup.moshi.u_2

import il.c_2

import kotlin.collections.h0_2

class VideoHermesResponseJsonAdapter(moshi: e0_2) : r_2<VideoHermesResponse>() {
    /**
     * Order matters: the when branches in fromJson use each name's index here, 0 for instream
     * through 4 for config.
     */
    private val options: u_2.a_2 = u_2.a_2.a("instream", "header_bidding", "ppid_suffix", "tvc_replacement", "config")
    
    /**
     * One String adapter is shared by instream, ppid_suffix and tvc_replacement.
     */
    private val stringAdapter: r_2<String> = moshi.d(java.lang.String::class.java, h0_2.c, "instream")
    private val headerBiddingResponseAdapter: r_2<HeaderBiddingResponse> = moshi.d(HeaderBiddingResponse::class.java, h0_2.c, "headerBidding")
    private val configVideoHermesResponseAdapter: r_2<ConfigVideoHermesResponse> = moshi.d(ConfigVideoHermesResponse::class.java, h0_2.c, "config")

    override fun toString(): String {
        return "GeneratedJsonAdapter(VideoHermesResponse)"
    }

    override fun fromJson(reader: u_2): VideoHermesResponse {
        reader.d()
        var instreamResult: String? = null
        var headerBiddingResult: HeaderBiddingResponse? = null
        var ppidSuffixResult: String? = null
        var tvcReplacementResult: String? = null
        // All five start null; any still null after the loop means its key never appeared, and
        // construction throws.
        var configResult: ConfigVideoHermesResponse? = null
        
        while (reader.j()) {
            when (reader.T(options)) {
                0 -> {
                    val parsedInstream = stringAdapter.fromJson(reader)
                    if (parsedInstream == null) throw c_2.o("instream", "instream", reader)
                    instreamResult = parsedInstream
                }
                1 -> {
                    val parsedBidding = headerBiddingResponseAdapter.fromJson(reader)
                    if (parsedBidding == null) throw c_2.o("headerBidding", "header_bidding", reader)
                    headerBiddingResult = parsedBidding
                }
                2 -> {
                    val parsedPpid = stringAdapter.fromJson(reader)
                    // ppid_suffix fills publisherProvidedId, so the error names both the property
                    // and the JSON key.
                    if (parsedPpid == null) throw c_2.o("publisherProvidedId", "ppid_suffix", reader)
                    ppidSuffixResult = parsedPpid
                }
                3 -> {
                    val parsedTvc = stringAdapter.fromJson(reader)
                    if (parsedTvc == null) throw c_2.o("tvcReplacement", "tvc_replacement", reader)
                    tvcReplacementResult = parsedTvc
                }
                4 -> {
                    val parsedConfig = configVideoHermesResponseAdapter.fromJson(reader)
                    if (parsedConfig == null) throw c_2.o("config", "config", reader)
                    configResult = parsedConfig
                }
                -1 -> {
                    reader.W()
                    reader.X()
                }
            }
        }
        
        reader.g()
        // Every field is required: a null value throws inside the loop, a missing key throws here,
        // and repeated keys keep the last value.
        return VideoHermesResponse(
            instream = instreamResult ?: throw c_2.h("instream", "instream", reader),
            headerBidding = headerBiddingResult ?: throw c_2.h("headerBidding", "header_bidding", reader),
            publisherProvidedId = ppidSuffixResult ?: throw c_2.h("publisherProvidedId", "ppid_suffix", reader),
            tvcReplacement = tvcReplacementResult ?: throw c_2.h("tvcReplacement", "tvc_replacement", reader),
            config = configResult ?: throw c_2.h("config", "config", reader)
        )
    }

    override fun toJson(writer: a0_2, value_: VideoHermesResponse?) {
        // Null input is rejected; a nullable value must be written through nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in options order, each under its JSON name rather than its property
        // name.
        writer.d()
        writer.r("instream")
        stringAdapter.toJson(writer, value_.instream)
        writer.r("header_bidding")
        headerBiddingResponseAdapter.toJson(writer, value_.headerBidding)
        writer.r("ppid_suffix")
        stringAdapter.toJson(writer, value_.publisherProvidedId)
        writer.r("tvc_replacement")
        stringAdapter.toJson(writer, value_.tvcReplacement)
        writer.r("config")
        configVideoHermesResponseAdapter.toJson(writer, value_.config)
        writer.h()
    }
}
