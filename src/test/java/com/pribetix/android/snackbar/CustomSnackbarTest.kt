/*
 * Shows CustomSnackbar on a bare AppCompatActivity's content frame and steps the main looper's
 * clock to check when its view is attached and removed. A short snackbar must sit in the frame
 * with its text after 400 ms and be gone after a further 3000 ms. showLong must still be attached
 * after 2000 ms.
 */
package com.pribetix.android.snackbar

import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.pribetix.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CustomSnackbarTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val content = activity.findViewById<FrameLayout>(android.R.id.content)

    /**
     * Runs the main-looper tasks due within the given time, moving the clock forward by that much.
     */
    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun showsTheMessageOnTheScreenThenHidesItAndTakesItsViewAway() {
        val snackbar = CustomSnackbar.make(content, "Copied", CustomSnackbar.LENGTH_SHORT)
        snackbar.show()
        idleFor(400)
        // The view's parent must be the content frame passed to make.
        assertSame(content, snackbar.view.parent)
        assertEquals("Copied", snackbar.view.findViewById<TextView>(R.id.snackbar_text)!!.text)
        idleFor(3000)
        // A null parent means the view has been taken out of the frame.
        assertNull(snackbar.view.parent)
    }

    @Test
    fun showLongShowsTheSnackbar() {
        val snackbar = CustomSnackbar.make(content, "Copied", CustomSnackbar.LENGTH_SHORT)
        snackbar.showLong()
        idleFor(2000)
        assertSame(content, snackbar.view.parent)
    }
}
