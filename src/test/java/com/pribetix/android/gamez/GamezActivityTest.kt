/*
 * Opens GamezActivity from newIntent with a games URL and checks that the WebView placed first in
 * the container loaded that URL. It then clicks the close menu item and expects the activity to
 * finish.
 */
package com.pribetix.android.gamez

import android.os.Looper
import android.webkit.WebView
import com.pribetix.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GamezActivityTest {

    @Test
    fun showsTheGamesPageAndClosesFromTheMenu() {
        val url = "http://127.0.0.1:8080/games/quiz"
        val intent = GamezActivity.newIntent(RuntimeEnvironment.getApplication(), url)
        val controller = Robolectric.buildActivity(GamezActivity::class.java, intent).setup()
        // Drains work posted during setup before the WebView is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()
        // The WebView is not found by id; it is taken as the container's first child.
        val page = activity.findViewById<android.view.ViewGroup>(R.id.container)!!.getChildAt(0) as WebView

        assertEquals(url, shadowOf(page).lastLoadedUrl)
        shadowOf(activity).clickMenuItem(R.id.close)
        assertTrue(activity.isFinishing)
    }
}
