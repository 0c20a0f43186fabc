/*
 * Fetches a DRM token from BackendStandIn, then has WelmelixDrmManager download a licence twice:
 * once with that token and once with a token the backend never issued. The outcome is checked only
 * through the messages the manager logs. KmkPlayerLogger.actualLogger is shared, so the test swaps
 * in a recording logger and clears it afterwards.
 */
package com.jalsafen.videoplayer2

import android.net.Uri
import com.jalsafen.videoplayer2.internal.KmkPlayerLogger
import com.jalsafen.videoplayer2.internal.drm.WelmelixDrmManager
import e.f.d.b_2
import java.net.URL
import network.BackendStandIn
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WelmelixDrmManagerTest {
    private val logged = mutableListOf<String>()

    @After
    fun dropLogger() {
        // Clearing the shared logger keeps later tests from writing into this instance's list.
        KmkPlayerLogger.actualLogger = null
    }

    @Test
    fun anIssuedTokenGetsItsOfflineLicenceKeysLoadedAndAnUnknownTokenIsReportedRefused() {
        BackendStandIn.start()
        // All six overrides record only the message and drop the tag and error, so the assertions
        // match on message text alone.
        KmkPlayerLogger.actualLogger = object : b_2 {
            override fun b(tag: String, message: String) { logged += message }
            override fun c(tag: String, message: String, error: Throwable) { logged += message }
            override fun d(tag: String, message: String) { logged += message }
            override fun e(tag: String, message: String, error: Throwable) { logged += message }
            override fun f(tag: String, message: String) { logged += message }
            override fun g(tag: String, message: String, error: Throwable) { logged += message }
        }
        // Read after start(), this base URL serves the token request and both licence requests.
        val base = System.getProperty("api.baseUrl")
        // The token is the "token" field of the JSON returned for livestreaming 3.
        val token = JSONObject(URL("$base/api/livestreamings/3/drm_token").readText()).getString("token")
        val drm = WelmelixDrmManager.create(RuntimeEnvironment.getApplication())

        drm.downloadLicense(Uri.parse("$base/media/live-3.wav"), token)
        // Both downloads run one after the other on the same manager, and the log is checked only
        // after both.
        drm.downloadLicense(Uri.parse("$base/media/live-3.wav"), "not-issued")

        // The whole log is the failure message, so a failing run shows what was recorded. The
        // issued token must yield keys loaded for content 3 with an offline licence.
        assertTrue(logged.toString(), logged.any { it.startsWith("DRM onDrmKeysLoaded with") && "ContentId=3" in it && "LicenseType=Offline" in it })
        // The token that was never issued must produce a session-manager error that mentions 403.
        assertTrue(logged.toString(), logged.any { it.startsWith("DRM onDrmSessionManagerError") && "403" in it })
    }
}
