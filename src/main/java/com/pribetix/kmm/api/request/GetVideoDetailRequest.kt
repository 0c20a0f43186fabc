package com.pribetix.kmm.api.request

import ka0.d_2
import network.ApiPath
import network.ApplyAuthenticationHeader
import oa0.b
import oa0.c

class GetVideoDetailRequest(private val applyAuthenticationHeader: ApplyAuthenticationHeader?) {

    fun apply(httpRequestBuilder: d_2, videoId: String): Unit? {
        httpRequestBuilder.p {
            b(ApiPath("videos").segments(), false)
            c(videoId)
            c("detail")
        }
        // With a null applier nothing is applied, and null is returned instead of Unit.
        return applyAuthenticationHeader?.applyTo(httpRequestBuilder.headers)
    }

}
