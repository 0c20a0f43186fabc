package com.pribetix.kmm.api.request

import ka0.d_2
import network.Environment
import oa0.c
import oa0.c_2
import oa0.e

class GetMiniSheetSchedulesRequest(
    private val environment: Environment
) {

    /**
     * This takes no credentials, so no authentication header is applied to this request.
     */
    fun apply(httpRequestBuilder: d_2) {
        httpRequestBuilder.p {
            s(environment.api().baseUrl()
            )
            c("api/v2/schedules")
        }
        httpRequestBuilder.e(c_2.b_2.a("application/vnd.api+json"))
    }
    companion object
}
