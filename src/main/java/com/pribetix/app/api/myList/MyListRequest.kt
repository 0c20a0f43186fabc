/*
 * Holds the shared URL and authentication setup for every My List request.
 */
package com.pribetix.app.api.myList

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments
import io.ktor.http.takeFrom
import network.ApplyAuthenticationHeader
import network.ServerEnvironment

class MyListRequest(
    private val serverEnvironment: ServerEnvironment,
    private val applyAuthenticationHeader: ApplyAuthenticationHeader
) {

    /**
     * The optional block gets the same URLBuilder after "my_list_items" has been added, so any
     * segments it adds come after that one.
     */
    fun apply(httpRequestBuilder: HttpRequestBuilder, block: ((URLBuilder) -> Unit)? = null): Unit? {
        httpRequestBuilder.url {
            takeFrom(serverEnvironment.current().url)
            appendPathSegments("my_list_items")
            block?.invoke(httpRequestBuilder.url)
        }

        // Returns the result of applying the authentication header, after the URL has been built.
        return applyAuthenticationHeader.apply(httpRequestBuilder.headers)
    }

    companion object
}
