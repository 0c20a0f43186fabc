package com.pribetix.platform.gateway.responses

/**
 * When constructed without films, films defaults to an empty list rather than null.
 */
data class SearchResponse (
        val films: List<Film> = emptyList()
)
