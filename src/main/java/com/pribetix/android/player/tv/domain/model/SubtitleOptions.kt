/*
 * Each enum pairs a subtitle choice with a color resource or a pixel size. toSp turns a pixel size
 * into sp, so MEDIUM's 45px at a scaledDensity of 3.0 gives 15sp.
 */
package com.pribetix.android.player.tv.domain.model

import android.content.Context
import com.jalsafen.vidioplayer.R

object SubtitleOptions {
    enum class FontColorPlayer(val colorRes: Int) {
        WHITE(R.color.white),
        YELLOW(R.color.background_subtitle_yellow),
    }

    enum class FontBackgroundPlayer(val backgroundRes: Int) {
        BACKGROUND(R.color.subtitle_background),
        NO_BACKGROUND(R.color.transparent),
    }

    enum class FontSizePLayer(val sizeInPx: Float) {
        SMALL(40F),
        MEDIUM(45F),
        LARGE(60F);

        fun toSp(context: Context): Float {
            return sizeInPx / context.resources.displayMetrics.scaledDensity
        }
    }
}
