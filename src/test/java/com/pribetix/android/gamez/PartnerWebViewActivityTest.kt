/*
 * Opens PartnerWebViewActivity on a partner URL, then has its "Android" JavaScript bridge ask for
 * sign-in. That starts LoginActivity for result with the ACTIVITY_LOGIN request code. A cancelled
 * result leaves the page alone, and an OK result reloads it once.
 */
package com.pribetix.android.gamez

import android.app.Activity
import android.os.Looper
import android.webkit.WebView
import com.pribetix.android.R
import com.pribetix.identity.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PartnerWebViewActivityTest {

    @Test
    fun opensThePartnerPageAndReloadsItAfterTheSignInItAskedFor() {
        val url = "http://127.0.0.1:8080/partner/quiz"
        val intent = PartnerWebViewActivity.newIntent(RuntimeEnvironment.getApplication(), url, null)
        val activity = Robolectric.buildActivity(PartnerWebViewActivity::class.java, intent).setup().get()
        val page = activity.findViewById<WebView>(R.id.webView)!!
        // The page is loaded during setup, with no looper pass needed.
        assertEquals(url, shadowOf(page).lastLoadedUrl)

        (shadowOf(page).getJavascriptInterface("Android") as JavascriptBridge).login()
        shadowOf(Looper.getMainLooper()).idle()
        // Holds the intent and request code of the sign-in the bridge started.
        val login = shadowOf(activity).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, login.intent.component!!.className)
        assertEquals(PartnerWebViewActivity.ACTIVITY_LOGIN, login.requestCode)

        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        // A cancelled sign-in must not reload the page.
        assertEquals(0, shadowOf(page).reloadInvocations)
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        // The reload count reaches 1 only after RESULT_OK under the ACTIVITY_LOGIN request.
        assertEquals(1, shadowOf(page).reloadInvocations)
    }
}
