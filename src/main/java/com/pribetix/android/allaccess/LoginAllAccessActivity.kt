/*
 * Shows a web login page inside a WebView and reports success to the caller as an activity result.
 * onCreate attaches the activity to the presenter and asks it to load the login URL. loadAuthPage,
 * showUrlError and onAllAccessCompleted are the view responses that the presenter can call. The
 * page signals completion through a JavaScript bridge named "Android". That signal reaches the
 * presenter only while the WebView still shows the host the page was first loaded from.
 */
package com.pribetix.android.allaccess

import allaccess.LoginAllAccessPresenter
import allaccess.LoginAllAccessView
import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import com.pribetix.android.R
import dagger.android.support.DaggerAppCompatActivity
import databinding.ActivityLoginAllAccessBinding
import javax.inject.Inject
import logger.d
import logger.e

class LoginAllAccessActivity : DaggerAppCompatActivity(), LoginAllAccessView {
    @Inject
    lateinit var presenter: LoginAllAccessPresenter

    private lateinit var binding: ActivityLoginAllAccessBinding

    /**
     * Host of the last URL given to loadAuthPage; while it is null, formCompleted ignores every
     * call.
     */
    private var authHost: String? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun loadAuthPage(url: String) {
        binding.webView.apply allAccess@{
            visibility = View.VISIBLE
            // The loading view is hidden each time any page finishes, redirects included.
            webViewClient = LoginWebViewClient {
                hideLoadingView(this@LoginAllAccessActivity)
            }
            settings.apply {
                javaScriptEnabled = true
                setLoadWithOverviewMode(true)
                setUseWideViewPort(true)
                setSupportZoom(true)
                setBuiltInZoomControls(false)
                cacheMode = WebSettings.LOAD_NO_CACHE
                domStorageEnabled = true
            }
            scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
            isScrollbarFadingEnabled = true
            // Exposes formCompleted() to the loaded page as "Android"
            addJavascriptInterface(this@LoginAllAccessActivity, "Android")
            // Recorded before loading so that later JavaScript calls can be checked against the
            // host the login started on.
            authHost = Uri.parse(url).host
            loadUrl(url)
        }
    }

    /**
     * A failed URL lookup closes the screen without setting any result.
     */
    override fun showUrlError() {
        Toast.makeText(this, getString(R.string.error_get_url_allaccess), Toast.LENGTH_LONG).show()
        finish()
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        // Below API 26 the override configuration is dropped and the super call is skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun onAllAccessCompleted() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    @JavascriptInterface
    fun formCompleted() {
        // JavaScript interface methods are not called on the UI thread, so reading the WebView URL
        // and calling the presenter are posted there.
        runOnUiThread {
            val host = binding.webView.url?.let { Uri.parse(it).host }
            // After navigation to any other host, completion calls are ignored.
            if (host != null && host == authHost) presenter.onFormCompleted()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginAllAccessBinding.inflate(layoutInflater)
        setContentView(binding.root)

        presenter.attachView(this)
        presenter.loadAllAccessUrl()
    }

    override fun onDestroy() {
        binding.webView.destroy()
        presenter.detachView()
        super.onDestroy()
    }

    /**
     * Adds a load-finished callback and logging; URL loading itself keeps the default handling.
     */
    private class LoginWebViewClient(
            private val onLoadCompleted: () -> Unit
    ) : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            onLoadCompleted()
        }

        /**
         * Load errors are only logged, with the error code; the screen stays open.
         */
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?,
            error: WebResourceError?) {
            e("LoginAllAccessActivity",
                    "webview error: ${error?.description.toString()} [${error?.errorCode}]")
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            d("WebViewUrl" , "URL: $url")
            return super.shouldOverrideUrlLoading(view, url)
        }
    }

    companion object {
        const val DEFAULT_STATE = 0

        /**
         * Reads the activity's lateinit binding, so it must run only after onCreate has inflated
         * it.
         */
        fun hideLoadingView(activity: LoginAllAccessActivity) {
            activity.binding.loadingView.visibility = View.GONE
        }
    }
}
