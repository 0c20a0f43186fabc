/*
 * Holds a list of suggested usernames as plain strings.
 */
package com.pribetix.platform.gateway.responses

data class UsernameSuggestionResponse(
    val suggestions: List<String>,
)
