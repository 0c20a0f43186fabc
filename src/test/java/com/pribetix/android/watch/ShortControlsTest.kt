/*
 * Drives ShortComponentVisibilityControllerViewModel on virtual main-looper time. While content
 * plays, showing the controls for 3 seconds keeps them up at 2 seconds and hides them by 4. A tap
 * shows them again, and once playing is false they are still shown after 5 more seconds.
 */
package com.pribetix.android.watch

import android.os.Looper
import com.pribetix.android.shorts.ShortComponentVisibilityControllerViewModel
import com.pribetix.utils.coroutines.CoroutineDispatcherProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlin.time.Duration.Companion.seconds

/** The shorts' controls: shown, then hidden after the set time while the short plays; a tap brings them back. */
@RunWith(RobolectricTestRunner::class)
class ShortControlsTest {
    @Test
    fun controlsHideWhilePlayingAndATapShowsThem() {
        val controls = ShortComponentVisibilityControllerViewModel(CoroutineDispatcherProvider())
        controls.onPlayingContentChanged(true)
        controls.showComponent(3.seconds)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(controls.uiState.value.isComponentShowing)
        // Two more seconds, 4 in total, is past the 3-second show, so the controls are now hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(controls.uiState.value.isComponentShowing)
        controls.onScreenTap()
        assertTrue(controls.uiState.value.isComponentShowing)
        controls.onPlayingContentChanged(false)
        // With playing set false, 5 seconds of idling finds the controls still shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertTrue(controls.uiState.value.isComponentShowing)
    }
}
