/*
 * Shows one web page full-screen. newIntent packs the address and title into the intent, and
 * onCreate reads them back.
 */
package com.pribetix.android.base.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

/** A web page in the app: its address and title come with the intent. */
class WebViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title is null if the intent was built without newIntent.
        title = intent.getStringExtra(EXTRA_TITLE)
        // A missing address becomes an empty string for loadUrl.
        setContentView(WebView(this).apply { loadUrl(intent.getStringExtra(EXTRA_URL).orEmpty()) })
    }

    companion object {
        /**
         * The keys are private, so newIntent is the way to build an intent this screen can read.
         */
        private const val EXTRA_URL = "com.pribetix.android.extra_url"
        private const val EXTRA_TITLE = "com.pribetix.android.extra_title"

        fun newIntent(context: Context, url: String, showToolbar: Boolean, title: String): Intent =
            Intent(context, WebViewActivity::class.java).putExtra(EXTRA_URL, url).putExtra(EXTRA_TITLE, title)
                .putExtra("com.pribetix.android.extra_show_toolbar", showToolbar)
    }
}
