package com.pribetix.kmm.api.request

import com.pribetix.kmm.api.request.exception.HttpResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlinx.serialization.json.Json

@PublishedApi
internal val responseJson = Json { ignoreUnknownKeys = true }

/** The body read as [T] when the status is a success; otherwise [HttpResponseException]. */
suspend inline fun <reified T> HttpResponse.bodyIfSuccess(): T {
    val text = bodyAsText(Charsets.UTF_8)
    if (!status.isSuccess()) throw HttpResponseException(status.value, text)
    return responseJson.decodeFromString<T>(text)
}
