package com.pribetix.kmm.api

import kotlinx.serialization.Serializable

@Serializable
data class ChatToken(val realtime: String, val web: String) {
    /**
     * Custom exception class to signal validation errors.
     */
    object InvalidTokenException : Exception()

    /**
     * Runs on every construction, decoding included, so an empty realtime or web token throws.
     */
    init {
        if (realtime == "" || web == "")
            throw InvalidTokenException
    }
}
