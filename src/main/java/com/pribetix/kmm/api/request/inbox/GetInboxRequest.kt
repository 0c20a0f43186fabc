/*
 * Configures a Ktor request for the inbox endpoint: it sets the JSON:API content type, adds an
 * "inbox" path segment under the environment's host, then applies authentication headers and
 * encodes the RequestParam into the same headers.
 */
package com.pribetix.kmm.api.request.inbox

import header.RequestParamEncoder
import header.applyParam
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.ContentType
import io.ktor.http.appendPathSegments
import io.ktor.http.contentType
import network.ApiEnvironment
import network.ApplyAuthenticationHeader
import param.RequestParam

class GetInboxRequest(
    private val environment: ApiEnvironment,
    private val applyAuthenticationHeader: ApplyAuthenticationHeader,
) {
    fun apply(
        httpRequestBuilder: HttpRequestBuilder,
        param: RequestParam,
    ) {
        httpRequestBuilder.contentType(ContentType.parse("application/vnd.api+json"))
        httpRequestBuilder.url {
            // point the request at the environment's base address
            s(environment.baseUrl().host)
            appendPathSegments("inbox")
        }
        applyAuthenticationHeader.let {
            it.apply(httpRequestBuilder.headers)
        }
        // Runs after the authentication header is applied, so both write into one header set.
        applyParam(httpRequestBuilder.headers, RequestParamEncoder, param)
    }

    companion object
}
