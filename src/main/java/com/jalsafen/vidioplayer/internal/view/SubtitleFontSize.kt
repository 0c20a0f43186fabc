package com.jalsafen.vidioplayer.internal.view

/**
 * Inline value class indicating font size for subtitle text
 */
@JvmInline
internal value class SubtitleFontSize(val value: Float) {
    /**
     * Fixed presets: the TV mini preview uses a smaller size than short subtitles.
     */
    companion object {
        val TV_MINI_PREVIEW_FONT_SIZE = SubtitleFontSize(15f)
        val SHORT_SUBTITLE_FONT_SIZE = SubtitleFontSize(22f)
    }
}
