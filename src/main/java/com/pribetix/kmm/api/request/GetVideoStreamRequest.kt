package com.pribetix.kmm.api.request

import ka0.b
import ka0.d_2
import network.ApiPath
import network.ApplyAuthenticationHeader
import oa0.b
import oa0.c

class GetVideoStreamRequest(private val applyAuthenticationHeader: ApplyAuthenticationHeader?) {

    fun apply(httpRequestBuilder: d_2, videoId: String, isInitialize: Boolean): Unit? {
        httpRequestBuilder.p {
            b(ApiPath("stream/v1/video_data").segments(), false)
            c(videoId)
            // This runs inside the URL block but is called on the outer request builder, not on
            // the URL block's receiver.
            httpRequestBuilder.b("initialize", isInitialize)
        }
        return applyAuthenticationHeader?.applyTo(httpRequestBuilder.headers)
    }

}
