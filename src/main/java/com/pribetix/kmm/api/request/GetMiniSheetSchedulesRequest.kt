/*
 * Prepares a Ktor HttpRequestBuilder for the schedules endpoint by setting the environment's API
 * base URL, adding the schedules path and setting the JSON:API content type, without any
 * authentication header.
 */
package com.pribetix.kmm.api.request

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.ContentType
import io.ktor.http.appendPathSegments
import io.ktor.http.contentType
import io.ktor.http.takeFrom
import network.Environment

class GetMiniSheetSchedulesRequest(
    private val environment: Environment
) {

    fun apply(httpRequestBuilder: HttpRequestBuilder) {
        httpRequestBuilder.url {
            // takeFrom overwrites the builder's URL, so the path must be appended afterwards or it
            // would be lost.
            takeFrom(environment.api().baseUrl()
            )
            appendPathSegments("api/v2/schedules")
        }
        httpRequestBuilder.contentType(ContentType.parse("application/vnd.api+json"))
    }
    companion object
}
