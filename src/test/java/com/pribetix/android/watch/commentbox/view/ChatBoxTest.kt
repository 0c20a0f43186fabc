/*
 * Builds ChatBox directly in a Material-themed context and checks two behaviours. Typing switches
 * the body background to the muted stroke drawable. With input locked, tapping the field opens a
 * suggestion dialog and hides the field; picking a suggestion fills the field, closes the dialog
 * and shows the field again. The action button hides the input and shows the action view before
 * its click listener runs, and leaves the text empty.
 */
package com.pribetix.android.watch.commentbox.view

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.pribetix.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ChatBoxTest {

    @Test
    fun typingHighlightsTheBoxAndALockedTapOffersSuggestionsThatFillIt() {
        val box = ChatBox(ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light), null)
        val input = box.findViewById<EditText>(R.id.input_field)!!
        val body = box.findViewById<View>(R.id.body_container)!!

        input.setText("hi")
        // The background resource is read right after typing, before locking and the popup can
        // change the box.
        val typed = shadowOf(body.background).createdFromResId
        box.setInputLocked(true)
        input.performClick()
        val popup = ShadowDialog.getLatestDialog()
        // Visibility is captured while the dialog is still open; the final assertion checks that
        // it is restored afterwards.
        val hiddenWhileOpen = input.visibility
        popup.findViewById<LinearLayout>(R.id.suggestion_list)!!.getChildAt(1).performClick()
        // Idling runs whatever the suggestion tap posted to the main thread before the state is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.drawable.bg_rounded_muted_fill_stroke, typed)
        assertEquals(View.GONE, hiddenWhileOpen)
        assertEquals("What a goal!", box.getInputText())
        assertFalse(popup.isShowing)
        assertEquals(View.VISIBLE, input.visibility)
    }

    @Test
    fun theActionButtonSwapsTheInputForTheActionViewBeforeHandingTheTapOn() {
        val box = ChatBox(ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light), null)
        val input = box.findViewById<EditText>(R.id.input_field)!!
        input.setText("half typed")
        var seen: List<Int>? = null
        // The listener snapshots both visibilities at the moment it runs, which shows the swap
        // happened before the tap was handed on.
        box.setAnimationClickListener { seen = listOf(input.visibility, box.findViewById<View>(R.id.action_view)!!.visibility) }

        box.triggerAnimationClick()

        assertEquals(listOf(View.GONE, View.VISIBLE), seen)
        // The half-typed text is gone after the action tap.
        assertEquals("", box.getInputText())
    }
}
