/*
 * Pulls the NAME attribute out of a comma-separated KEY=VALUE tag string, giving an empty string
 * when no NAME key is present.
 */
package com.jalsafen.vidioplayer.internal

/**
 * The first pair whose key is exactly NAME wins, so later duplicates are ignored.
 */
internal fun String.getName(): String {
    return splitTag()
        .filter { it.first == "NAME" }
        .map { it.second }
        .firstOrNull() ?: ""
}

// Parses a comma-separated list of KEY=VALUE pairs, stripping surrounding quotes from values.
private fun String.splitTag(): List<Pair<String, String>> {
    return this
        .split(",")
        .map { it.trim() }
        .map { raw ->
            raw.split("=")
        }
        .map { parts ->
            val key = (if (parts.isNotEmpty()) parts[0] else "").trim()
            // Text after a second '=' is dropped, so NAME=a=b yields a.
            var value = if (1 < parts.size) parts[1] else ""
            value = value.trim()
            value = value.trim('"')
            key to value
        }
}
