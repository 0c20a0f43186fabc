/*
 * Carries one flag: whether an unset subtitle position should be overridden.
 */
package com.jalsafen.vidioplayer.api

data class VidioSubtitleConfig(
    val shouldOverrideUnsetSubtitlePosition: Boolean
)
