/*
 * Opens InternalDynamicLinksHandler with a URL extra and checks what it starts. For a long dynamic
 * link, the handler must start an ACTION_VIEW intent carrying the decoded deep link from the link
 * parameter, then finish. The test then resolves that same intent with other paths through the
 * package manager, to check which activity declares each path. A link with no deep link must start
 * nothing and only finish.
 */
package com.pribetix.android.redirection

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.pribetix.android.redirection.dynamiclinks.InternalDynamicLinksHandler
import com.pribetix.android.redirection.presentation.VidioUrlHandlerActivity
import com.pribetix.android.v2.user.UserActivity
import com.pribetix.android.v3.live.LiveStreamingActivity
import com.pribetix.android.v4.movieprofile.ui.MovieProfileActivity
import com.pribetix.feature.subscription.deeplink.BuyMainPackageDeeplinkActivity
import com.pribetix.feature.subscription.deeplink.BuyMerchandiseDeeplinkActivity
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

    /**
     * Idles the main looper after setup so that work the handler posts runs before the test reads
     * what it started.
     */
    private fun open(url: String): InternalDynamicLinksHandler {
        val intent = Intent(RuntimeEnvironment.getApplication(), InternalDynamicLinksHandler::class.java).putExtra("extra.url", url)
        return Robolectric.buildActivity(InternalDynamicLinksHandler::class.java, intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun longDynamicLinkOpensItsDeepLinkInTheScreenThatReadsIt() {
        val handler = open("https://app.page.link/?link=https%3A%2F%2Fm.streaming.example%2Fwatch%2F7&apn=x")
        val opened = shadowOf(handler).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://m.streaming.example/watch/7", opened.dataString)
        assertTrue(handler.isFinishing)

        val packages = RuntimeEnvironment.getApplication().packageManager
        // Copies the started intent, swaps only its data, and asks the package manager which
        // activity would take it; null means no intent filter matches.
        fun screen(link: String) = packages.resolveActivity(Intent(opened).setData(Uri.parse(link)), 0)?.activityInfo?.name
        val screens = mapOf("/watch/7" to VidioUrlHandlerActivity::class.java, "/content_profiles/102" to VidioUrlHandlerActivity::class.java,
            "/tags/k1-kites" to VidioUrlHandlerActivity::class.java, "/users/subscriptions" to VidioUrlHandlerActivity::class.java,
            "/live/1" to LiveStreamingActivity::class.java, "/films/7" to MovieProfileActivity::class.java, "/@bob" to UserActivity::class.java,
            "/buy/package/3" to BuyMainPackageDeeplinkActivity::class.java, "/buy/merchandise/m7" to BuyMerchandiseDeeplinkActivity::class.java)
        // Comparing whole maps shows every mismatched path in one failure.
        assertEquals(screens.mapValues { it.value.name }, screens.mapValues { screen("https://m.streaming.example" + it.key) })
        // The privacy-policy path must not resolve to any screen of the app.
        assertNull(screen("https://m.streaming.example/pages/privacy-policy"))
    }

    @Test
    fun linkWithoutDeepLinkJustCloses() {
        // A short link with no link parameter has no deep link to open.
        val handler = open("https://app.page.link/abc")
        assertNull(shadowOf(handler).nextStartedActivity)
        assertTrue(handler.isFinishing)
    }
}
