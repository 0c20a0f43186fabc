package com.pribetix.android.redirection

import android.content.Intent
import android.os.Looper
import com.pribetix.android.redirection.dynamiclinks.InternalDynamicLinksHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A dynamic link opened from inside the app, resolved by the dynamic-links stand-in. */
@RunWith(RobolectricTestRunner::class)
class InternalDynamicLinksHandlerTest {

    private fun open(url: String): InternalDynamicLinksHandler {
        val intent = Intent(RuntimeEnvironment.getApplication(), InternalDynamicLinksHandler::class.java).putExtra("extra.url", url)
        return Robolectric.buildActivity(InternalDynamicLinksHandler::class.java, intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun longDynamicLinkOpensItsDeepLink() {
        val handler = open("https://app.page.link/?link=https%3A%2F%2Fwww.example.com%2Fwatch%2F7&apn=x")
        val opened = shadowOf(handler).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://www.example.com/watch/7", opened.dataString)
        assertTrue(handler.isFinishing)
    }

    @Test
    fun linkWithoutDeepLinkJustCloses() {
        val handler = open("https://app.page.link/abc")
        assertNull(shadowOf(handler).nextStartedActivity)
        assertTrue(handler.isFinishing)
    }
}
