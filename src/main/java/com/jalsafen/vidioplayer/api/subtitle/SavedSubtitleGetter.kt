/*
 * Returns the stored subtitle language that SavedSubtitleInitiator tries to reselect.
 */
package com.jalsafen.vidioplayer.api.subtitle

interface SavedSubtitleGetter {
    fun getLanguage(): String
}
