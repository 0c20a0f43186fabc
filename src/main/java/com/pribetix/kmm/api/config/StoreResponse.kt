/*
 * Store result: either a value or an error with an optional response code, each tagged with its
 * Origin. Being sealed, a when over both cases is exhaustive.
 */
package com.pribetix.kmm.api.config

sealed interface StoreResponse<out T : Any> {
    data class Data<out T : Any>(val origin: Origin, val value: T) : StoreResponse<T>
    data class Error<out T : Any>(
        val origin: Origin,
        val message: String,
        val responseCode: Int?
    ) : StoreResponse<T>
}
