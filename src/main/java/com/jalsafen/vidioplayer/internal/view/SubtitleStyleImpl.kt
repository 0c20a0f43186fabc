/*
 * Styles a media3 SubtitleView with white outlined text on a transparent background and window, at
 * a fixed size chosen by screen mode. setSubtitle must store the view before
 * setPlayerSubtitleStyle runs, because the view is held in a lateinit field and reading it earlier
 * throws. Each styling call rebuilds the whole caption style, so it can be called again whenever
 * the orientation or fullscreen state changes.
 */
package com.jalsafen.vidioplayer.internal.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue

import androidx.core.content.ContextCompat
import androidx.media3.ui.CaptionStyleCompat
import androidx.media3.ui.SubtitleView

import com.jalsafen.vidioplayer.R
import com.jalsafen.vidioplayer.api.SubtitleStyle

internal class SubtitleStyleImpl(private val context: Context) : SubtitleStyle {

    private lateinit var subtitleView: SubtitleView

    override fun setPlayerSubtitleStyle(isFullScreenOrLandscape: Boolean) {
        val typeface = Typeface.create(
            DEFAULT_PLAYER_SUBTITLE_FONT_FAMILY_NAME,
            Typeface.NORMAL
        )
        // Used as the outline edge color, not the text color.
        val color = ContextCompat.getColor(context, R.color.black)

        val bottomPadding = context.resources.getDimensionPixelSize(R.dimen.subtitle_style_padding_bottom)
        val captionStyleCompat = CaptionStyleCompat(
            Color.WHITE, Color.TRANSPARENT, Color.TRANSPARENT,
            CaptionStyleCompat.EDGE_TYPE_OUTLINE, color, typeface
        )
        // For example, fullscreen or landscape gives 22 sp and portrait gives 12 sp.
        val subtitleSize = if (isFullScreenOrLandscape) FULLSCREEN_SUBTITLE_FONT_SIZE else SUBTITLE_FONT_SIZE

        subtitleView.setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, subtitleSize)
        // Start, top and end padding are set to zero here, so only the bottom value survives.
        subtitleView.setPaddingRelative(0, 0, 0, bottomPadding)
        subtitleView.setStyle(captionStyleCompat)
    }

    override fun setSubtitle(view: SubtitleView) {
        subtitleView = view
    }

    companion object {
        private const val DEFAULT_PLAYER_SUBTITLE_FONT_FAMILY_NAME = "sans-serif-medium"
        private const val SUBTITLE_FONT_SIZE = 12F
        private const val FULLSCREEN_SUBTITLE_FONT_SIZE = 22F
    }
}
