/*
 * Shows a survey page in a WebView and acts as the view side of a presenter, which it reaches
 * through the SurveyView methods loadSurvey, hideOverlay and showError. onCreate inflates the
 * layout, sets up the toolbar and WebView, attaches itself to the presenter and then hands the
 * presenter the "survey_url" extra. The WebView client reports page starts and main-frame load
 * errors to the presenter, and hides the loading overlay when a page becomes visible or finishes.
 * The presenter is attached in onCreate and detached in onDestroy.
 */
package com.pribetix.android.survey.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import dagger.android.support.DaggerAppCompatActivity
import databinding.ActivitySurveyBinding
import javax.inject.Inject
import survey.SurveyPresenter
import survey.SurveyView

class SurveyActivity : DaggerAppCompatActivity(), SurveyView {

    @Inject
    lateinit var presenter: SurveyPresenter

    private lateinit var binding: ActivitySurveyBinding

    /**
     * The client is built when the field is initialised, but it is installed only after binding is
     * inflated in onCreate, so its hideOverlay calls always find binding set.
     */
    private val webViewClient = object : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            presenter.onPageStarted(url)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            hideOverlay()
        }

        // This can fire before onPageFinished, so the overlay may be hidden twice, and setting
        // GONE a second time changes nothing.
        override fun onPageCommitVisible(view: WebView?, url: String?) {
            super.onPageCommitVisible(view, url)
            hideOverlay()
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?,
        ) {
            // A missing response or a sub-resource error is ignored. Otherwise the presenter gets
            // the HTTP reason phrase.
            if (request?.isForMainFrame != false) errorResponse?.let {
                presenter.onLoadError(it.reasonPhrase)
            }
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?,
        ) {
            // Writing "!= false" makes a null request count as the main frame. Only a non-null
            // error is passed on, with its CharSequence description turned into a String.
            if (request?.isForMainFrame != false) error?.let {
                presenter.onLoadError(it.description.toString())
            }
        }
    }

    override fun hideOverlay() {
        binding.surveyOverlayLoader.visibility = View.GONE
    }

    override fun showError(error: String) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show()
    }

    /**
     * A null url loads nothing, so the overlay stays visible.
     */
    override fun loadSurvey(url: String?) {
        url?.let {
            binding.webView.loadUrl(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySurveyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = "Survey"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        with(binding.webView) {
            webViewClient = this@SurveyActivity.webViewClient
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                builtInZoomControls = false
                useWideViewPort = true
                setSupportZoom(false)
            }
        }

        // The view is attached before the URL is passed, so the presenter already has a view when
        // it handles loadUrl.
        presenter.attachView(this)

        // With no extras, loadUrl is never called. With extras but no "survey_url" key, it is
        // called with null.
        intent?.extras?.let {
            presenter.loadUrl(it.getString("survey_url"))
        }
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow closes the screen, and the result of super is still returned for every
        // item.
        if (item.itemId == android.R.id.home)
            finish()
        return super.onOptionsItemSelected(item)
    }
}
