package com.pribetix.kmm.api.request.exception

/** A request the server answered with an error status, and the body it sent with it. */
class HttpResponseException(val statusCode: Int, val body: String) : Exception("HTTP $statusCode: $body")
