/*
 * Opens SurveyActivity with a survey URL, checks that the WebView was asked to load it, and calls
 * the WebView client's callbacks directly to act out a finished page and an HTTP 503. It then
 * checks that the loader is hidden and that the response's reason phrase is shown as a toast.
 */
package com.pribetix.android.survey

import android.content.Intent
import android.view.View
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.pribetix.android.R
import com.pribetix.android.survey.ui.SurveyActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SurveyActivityTest {

    @Test
    fun loadsTheSurveyPageAndTellsOfAnHttpError() {
        // No server at this address is needed, because the shadow WebView only records the loaded
        // URL.
        val url = "http://127.0.0.1:8080/surveys/7"
        val intent = Intent(RuntimeEnvironment.getApplication(), SurveyActivity::class.java).putExtra("survey_url", url)
        val activity = Robolectric.buildActivity(SurveyActivity::class.java, intent).setup().get()
        val webView = activity.findViewById<WebView>(R.id.survey_web_view)!!

        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        val client = shadowOf(webView).webViewClient
        // Calling the client by hand stands in for the page finishing, after which the overlay
        // loader must be hidden.
        client.onPageFinished(webView, url)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.survey_overlay_loader)!!.visibility)
        // The request argument is null here, and the 503 reason phrase is the text the toast must
        // show.
        client.onReceivedHttpError(webView, null, WebResourceResponse("text/html", "utf-8", 503, "Service Unavailable", emptyMap(), null))
        assertEquals("Service Unavailable", ShadowToast.getTextOfLatestToast())
    }
}
