/*
 * Gives SubtitleStyleImpl a SubtitleView, applies the player subtitle style with true, and checks
 * that the view's bottom padding equals the dimension resource and is above zero.
 */
package com.jalsafen.vidioplayer

import androidx.media3.ui.SubtitleView
import com.jalsafen.vidioplayer.internal.view.SubtitleStyleImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SubtitleStyleTest {
    @Test
    fun styledSubtitlesSitAboveThePlayersBottomPadding() {
        val app = RuntimeEnvironment.getApplication()
        val view = SubtitleView(app)
        val style = SubtitleStyleImpl(app)
        // The view is handed over first, so the style has a view to pad when it is applied.
        style.setSubtitle(view)

        style.setPlayerSubtitleStyle(true)

        assertEquals(app.resources.getDimensionPixelSize(R.dimen.subtitle_style_padding_bottom), view.paddingBottom)
        assertEquals(true, view.paddingBottom > 0)
    }
}
