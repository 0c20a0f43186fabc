/*
 * Stores a chosen subtitle language; it suspends, so callers need a coroutine.
 */
package com.jalsafen.vidioplayer.api.subtitle

interface SavedSubtitleSetter {
    suspend fun saveLanguage(language: String)
}
