/*
 * Shows a partner web page in a WebView, with PartnerWebViewPresenter deciding what to load and
 * when to ask for login or a phone number update. The page URL and service name come from the
 * extras set by newIntent and are read lazily on first use. onCreate configures the WebView with a
 * fixed user agent, a JavaScript bridge and a client that reports to the presenter, then attaches
 * the view and starts the page. Login and phone update screens are opened for a result, and
 * onActivityResult routes those results back to the presenter.
 */
package com.pribetix.android.gamez

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.pribetix.android.R
import com.pribetix.android.databinding.ActivityPartnerWebViewBinding
import com.pribetix.android.v2.verifyphone.VerifyPhoneActivity
import com.pribetix.common.ui.DrawableUtils
import com.pribetix.common.ui.putReferrer
import com.pribetix.identity.ui.login.LoginActivity
import dagger.android.AndroidInjection

class PartnerWebViewActivity : AppCompatActivity(),
        PartnerWebViewView,
        PartnerWebViewNavigator {

    lateinit var presenter: PartnerWebViewPresenter

    /**
     * Created on first access, which is the setContentView call in onCreate, so it can stay a val.
     */
    private val binding: ActivityPartnerWebViewBinding by lazy {
        ActivityPartnerWebViewBinding.inflate(layoutInflater)
    }
    /**
     * Null when the intent lacks the extra; then openUrl is skipped while startPage still receives
     * null.
     */
    private val externalUrl: String? by lazy {
        intent.getStringExtra(EXTRA_EXTERNAL_URL)
    }
    private val serviceName: String? by lazy {
        intent.getStringExtra(EXTRA_SERVICE_NAME)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.webView.apply {
            // Every request from this WebView carries this fixed user agent string.
            settings.userAgentString = "vidioandroid/5.62.8-9f45e44069 (3189092)"
            // Page scripts reach the bridge under the name Android; the bridge is given both the
            // WebView and this activity.
            addJavascriptInterface(JavascriptBridge(this, this@PartnerWebViewActivity), "Android")
            // presenter is read here, before attachView, so it must already be assigned by this
            // point.
            webViewClient = PartnerWebViewClient(presenter)
        }
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.toolbar.setNavigationOnClickListener(BackNavigationListener(this))
        binding.errorView.setOnRetryClickListener(RetryListener(this))
        // Attached before openUrl and startPage so their view calls reach this activity.
        presenter.attachView(this)
        externalUrl?.let { url ->
            presenter.openUrl(url)
        }
        presenter.startPage(externalUrl, serviceName)
    }

    override fun onDestroy() {
        presenter.detachView()
        // After detaching, the WebView's children are removed and the WebView destroyed before
        // super.onDestroy.
        binding.webView.apply {
            removeAllViews()
            destroy()
        }
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.gamez_list_menu, menu)
        menu?.getItem(DEFAULT_VALUE)?.icon?.run {
            DrawableUtils.tint(this, resources, R.color.iconPrimary)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.close) {
            // Because onBackPressed is overridden, close steps back through web history when there
            // is any and only closes the screen when there is none.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // For example, after following two links, two presses go back two pages and a third closes
        // the activity.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reload the partner page after a successful login or phone number update
        if (resultCode == Activity.RESULT_OK && 
                (requestCode == ACTIVITY_LOGIN || requestCode == ACTIVITY_UPDATE_PHONE_NUMBER)) {
            presenter.refreshPage(externalUrl, serviceName)
        }
    }

    override fun setProgressVisible(isVisible: Boolean) {
        binding.progressBar.isVisible = isVisible
    }

    override fun setErrorVisible(isVisible: Boolean) {
        binding.errorView.isVisible = isVisible
    }

    override fun openLogin() {
        val loginIntent = Intent(this, LoginActivity::class.java)
        loginIntent.putReferrer("")
        // ACTIVITY_LOGIN is the request code that onActivityResult matches to recognise this
        // result.
        startActivityForResult(loginIntent
                .putExtra("on-boarding-source", null as String?)
                .putExtra("skip-cont-pref", false),
                ACTIVITY_LOGIN)
    }

    override fun openPhoneNumberUpdate() {
        // The phone number update is the v2 verify-phone screen, which answers RESULT_OK
        val phoneIntent = Intent(this, VerifyPhoneActivity::class.java)
        phoneIntent.putExtra("extra.phone_number", null as String?)
        startActivityForResult(phoneIntent, ACTIVITY_UPDATE_PHONE_NUMBER)
    }

    override fun openExternalUri(uri: Uri) {
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    override fun hideToolbar() {
        binding.toolbar.isVisible = false
    }

    override fun loadUrl(url: String) {
        // Calls the WebView directly, so callers must already be on the main thread, whereas
        // reloadPage posts through runOnUiThread.
        binding.webView.loadUrl(url)
    }

    override fun reloadPage() {
        runOnUiThread(ReloadPageRunnable(this))
    }

    companion object {
        private const val EXTRA_EXTERNAL_URL = "extra.external_url"
        private const val EXTRA_SERVICE_NAME = "extra.service_name"
        private const val DEFAULT_VALUE = 0
        /**
         * The two request codes differ so that onActivityResult can tell login results from phone
         * update results.
         */
        const val ACTIVITY_LOGIN = 1999
        const val ACTIVITY_UPDATE_PHONE_NUMBER = 1998

        /**
         * url is required while serviceName may be null; both are read back by the lazy
         * properties.
         */
        fun newIntent(context: Context, url: String, serviceName: String?): Intent {
            return Intent(context, PartnerWebViewActivity::class.java)
                    .putExtra(EXTRA_EXTERNAL_URL, url)
                    .putExtra(EXTRA_SERVICE_NAME, serviceName)
        }
    }
}
