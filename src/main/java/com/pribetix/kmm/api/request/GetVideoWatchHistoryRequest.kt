package com.pribetix.kmm.api.request

import ka0.d_2
import network.ApiPath
import network.ApplyAuthenticationHeader
import network.QueryParameter
import oa0.b
import oa0.u0_2

/**
 * As a data class, two instances are equal when their appliers are equal.
 */
data class GetVideoWatchHistoryRequest(
    private val applyAuthenticationHeader: ApplyAuthenticationHeader?
) {

    fun apply(
        httpRequestBuilder: d_2,
        queryParams: List<QueryParameter>
    ): Unit? {
        httpRequestBuilder.p {
            b(ApiPath("watch_histories").segments(), false)
            // Params are added in list order; an empty list adds none.
            queryParams.forEach { queryParam ->
                (j() as u0_2).e(queryParam.key(), queryParam.value())
            }
        }
        return applyAuthenticationHeader?.applyTo(httpRequestBuilder.headers)
    }

    companion object

}
