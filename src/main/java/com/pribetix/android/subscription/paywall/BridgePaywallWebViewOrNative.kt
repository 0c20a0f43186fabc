/*
 * Opens either a web-view paywall or a native paywall, passes on the intent extras that paywall
 * needs, and closes itself once the paywall returns. onCreate injects the preferences and remote
 * config, reads the content type extras, and picks one of two launchers that are registered when
 * the activity is built. Each launch method then adds its own extras. Whatever the launched
 * paywall reports, both result callbacks end this activity with RESULT_OK.
 */
package com.pribetix.android.subscription.paywall

import android.app.Activity
import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.pribetix.android.v3.RemoteConfig
import com.pribetix.android.subscription.catalog.presentation.ProductCatalogActivity
import com.pribetix.common.ui.getReferrer
import extensions.inject
import javax.inject.Inject
import paywall.NativePaywallContract
import webview.WebViewPaywallContract

class BridgePaywallWebViewOrNative : AppCompatActivity() {

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var remoteConfig: RemoteConfig

    /**
     * Both launchers are registered as property initializers, so registration happens before the
     * activity reaches STARTED, as the Activity Result API requires.
     */
    private val nativePaywallLauncher =
        registerForActivityResult(NativePaywallContract()) { onNativePaywallResult() }

    private val webViewPaywallLauncher =
        registerForActivityResult(WebViewPaywallContract()) { onWebViewPaywallResult() }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first so the lateinit fields are set before the checks below read them;
        // reading them earlier would throw.
        inject()
        super.onCreate(savedInstanceState)

        val contentType: String? = intent.getStringExtra("EXTRA_CONTENT_TYPE")
        // A missing id becomes 0, which the web-view path then sends as the string "0".
        val contentTypeId: Long = intent.getLongExtra("EXTRA_CONTENT_TYPE_ID", 0L)

        // The native paywall opens only when both the remote flag and the local preference are
        // off; for example, flag off and preference true still opens the web view.
        if (!remoteConfig.isFeatureEnabled("enable_paywall_webview") &&
            !sharedPreferences.getBoolean(".key_paywall_web_view", false)
        ) {
            executeNativePaywall(contentType, contentTypeId)
            return
        }

        executeWebViewPaywall(contentType, contentTypeId)
    }

    private fun executeWebViewPaywall(contentType: String?, contentTypeId: Long) {
        val type = contentTypeId.toString()
        val queryString = intent.getStringExtra("query_string_extra")
        val referrer = intent.getReferrer()
        webViewPaywallLauncher.launch(
            WebViewPaywallContract.Input(
                type,
                contentType,
                queryString,
                referrer
            )
        )
    }

    private fun executeNativePaywall(contentType: String?, contentTypeId: Long) {
        val referrer = intent.getReferrer()

        // Null when the extra is absent or is not a SnackBarMessage, because as? yields null
        // instead of throwing.
        val snackBarMessage =
            intent.getSerializableExtra("EXTRA_SNACKBAR_MESSAGE") as? ProductCatalogActivity.SnackBarMessage
        val title = intent.getStringExtra("EXTRA_TITLE")

        // Falls back to Direct when the extra is absent or is not an AccessSource, since as?
        // yields null in both cases.
        val accessSource =
            intent.getSerializableExtra("EXTRA_SOURCE") as? ProductCatalogActivity.AccessSource
                ?: ProductCatalogActivity.AccessSource.Direct
        nativePaywallLauncher.launch(
            NativePaywallContract.Input(
                referrer,
                contentType,
                contentTypeId,
                snackBarMessage,
                title,
                accessSource = accessSource
            )
        )
    }

    /**
     * The content of the native paywall's result is ignored, so the caller always sees RESULT_OK.
     */
    private fun onNativePaywallResult() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun onWebViewPaywallResult() {
        setResult(Activity.RESULT_OK)
        finish()
    }
}
