package com.pribetix.kmm.api.request.exception

/** The server answered with an error status; its body is kept as text. */
class HttpResponseException(val status: Int, val body: String) : Exception("HTTP $status: $body")
