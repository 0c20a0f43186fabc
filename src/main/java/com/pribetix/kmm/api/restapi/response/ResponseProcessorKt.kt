/*
 * Turns a Request into typed results: DefaultResponseProcessor wraps execution yielding an
 * HttpResponse, and each extension first gives the request a default content type through
 * transformRequest, then maps the response to Unit, a String, a reified model or a
 * JsonApiDocument. ignoreBody and asJson check isSuccessful and turn failed responses into
 * HttpResponseException.
 */
package com.pribetix.kmm.api.restapi.response

import io.ktor.http.ContentType
import io.ktor.http.contentType
import c00.bodyString
import c00.parseJsonApiDocument
import com.pribetix.kmm.api.request.NoParserSupportedError
import com.pribetix.kmm.api.request.exception.HttpResponseException
import com.pribetix.kmm.api.restapi.execution.Request
import h00.jsonApiContentType
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import zz.JsonApiDocument
import kotlin.text.Charsets

fun DefaultResponseProcessor(request: Request): DefaultResponseProcessor<HttpResponse> = DefaultResponseProcessor(request){
    it.execute()
}

fun ResponseProcessor<HttpResponse>.ignoreBody(): ResponseProcessor<Unit> {
    return transformRequest {
        defaultContentType(ContentType.Application.Json)
    }.map {
        // A failure carries the status code and the body read as UTF-8 text; a success never reads
        // the body.
        if (it.isSuccessful) Unit else
            throw HttpResponseException(it.status.value, it.bodyAsText(Charsets.UTF_8))
    }
}

fun ResponseProcessor<HttpResponse>.asString(): ResponseProcessor<String> = transformRequest {
    // This chain has no status check of its own; the conversion is left entirely to bodyString.
    defaultContentType(ContentType.Application.Json)
}.map { it.bodyString() }

inline fun <reified Model> ResponseProcessor<HttpResponse>.asJson(): ResponseProcessor<Model> = transformRequest {
    defaultContentType(ContentType.Application.Json)
}.map {
    if (it.isSuccessful) {
        try {
            it.body<Model>()
        } catch (e: NoTransformationFoundException) {
            // Raised when no installed body converter handles the response, reporting the
            // response's content type.
            throw NoParserSupportedError(it.contentType())
        }
    } else
        throw HttpResponseException(it.status.value, it.bodyAsText(Charsets.UTF_8))
}

fun ResponseProcessor<HttpResponse>.asJsonAPI(): ResponseProcessor<JsonApiDocument> = transformRequest {
    // Defaults to the JSON:API content type instead of plain JSON.
    defaultContentType(jsonApiContentType())
}.map { it.parseJsonApiDocument() }

// Sets the given content type only when the request has none yet.
@PublishedApi
internal fun Request.defaultContentType(defaultContentType: ContentType) =
    takeUnless { this.contentType != null }?.copy(contentType = defaultContentType) ?: this
