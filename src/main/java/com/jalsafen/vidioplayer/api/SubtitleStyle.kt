package com.jalsafen.vidioplayer.api

import androidx.media3.ui.SubtitleView

/**
 * An interface for setting the subtitle style of the video.
 */
interface SubtitleStyle {
    /**
     * A method to set the player's subtitle style. This can be delegated to the specific
     * player implementation for the specific customization, or no need to.
     *
     * @param set A boolean indicating whether to set the custom subtitle style or not.
     */
    fun setPlayerSubtitleStyle(set: Boolean)

    /**
     * A method to set the subtitle view style, read [SubtitleView] documentation for the
     * specific subtitle style attributes.
     *
     * @param subtitleView The subtitle view to be customized.
     */
    fun setSubtitle(subtitleView: SubtitleView)
}
