/*
 * Pulls the NAME attribute out of a comma separated playlist tag, giving an empty name when none
 * is present.
 */
package com.jalsafen.videoplayer2.internal

data class NameInTag(val name: String) {
    companion object {
        fun fromPlaylistTag(tag: String) = NameInTag(tag.getName())
    }
}

private fun String.getName(): String {
    // First NAME wins; e.g. 'TYPE=AUDIO,NAME="English"' splits into (TYPE, AUDIO) and (NAME,
    // English), giving "English".
    return splitTag().filter { it.first == "NAME" }.map { it.second }.firstOrNull().orEmpty()
}

// Splits a comma separated attribute list of KEY=value entries into trimmed, unquoted pairs
private fun String.splitTag(): List<Pair<String, String>> {
    return this.split(",").map { it.trim() }.map { attr ->
        attr.split("=").map { it.trim() }.let {
            val key = it.getOrElse(0) { "" }
            val value = it.getOrElse(1) { "" }.trim('"')
            Pair(key, value)
        }
    }
}
