/*
 * Checks two custom views on their own. ContestVoteButton, once voted, shows "Voted" and is
 * neither enabled nor clickable. TintableImageView applies the tint its ColorStateList gives for
 * the pressed state as a SRC_ATOP filter.
 */
package com.pribetix.android.v2.view

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.widget.TextView
import com.pribetix.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ViewsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aVotedButtonSaysSoAndTakesNoMoreVotes() {
        val button = ContestVoteButton(context)
        // Before voting the button accepts clicks.
        button.setVoted(false)
        assertTrue(button.isClickable)
        button.setVoted(true)
        assertEquals("Voted", button.findViewById<TextView>(R.id.contest_vote_text)!!.text)
        assertFalse(button.isEnabled)
        assertFalse(button.isClickable)
    }

    @Test
    fun thePressedImageTakesThePressedTint() {
        val image = TintableImageView(context)
        // State sets are matched in order: pressed gives RED, and the empty set matches any other
        // state, giving GRAY.
        image.setColorFilter(ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf()), intArrayOf(Color.RED, Color.GRAY)))
        image.isPressed = true
        // Pressing must switch the filter to RED in SRC_ATOP mode.
        assertEquals(PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP), image.colorFilter)
    }
}
