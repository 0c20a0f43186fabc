/*
 * Opens SurveyActivity with a URL in the "survey_url" extra and checks, through Robolectric's
 * WebView shadow, that this URL is the one loaded. It also checks that the overlay loader stays
 * visible until the web view's client reports the page finished.
 */
package com.pribetix.android.v4.survey

import android.content.Intent
import android.view.View
import android.webkit.WebView
import com.pribetix.android.R
import com.pribetix.android.v4.survey.ui.SurveyActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SurveyActivityTest {

    @Test
    fun olderScreenLoadsTheSurveyAndHidesItsLoaderOnceShown() {
        val url = "http://127.0.0.1:8080/surveys/3"
        val intent = Intent(RuntimeEnvironment.getApplication(), SurveyActivity::class.java).putExtra("survey_url", url)
        val activity = Robolectric.buildActivity(SurveyActivity::class.java, intent).setup().get()
        val webView = activity.findViewById<WebView>(R.id.survey_web_view)!!
        val loader = activity.findViewById<View>(R.id.survey_overlay_loader)!!

        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        assertEquals(View.VISIBLE, loader.visibility)
        // Robolectric's WebView does not really load pages, so the test calls the installed
        // WebViewClient's onPageFinished itself, and that callback is what must hide the loader.
        shadowOf(webView).webViewClient.onPageFinished(webView, url)
        assertEquals(View.GONE, loader.visibility)
    }
}
