package com.pribetix.android.subscription.checkout

import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/**
 * The personal data form a purchase needs first: its web page, from the extra `.extra.form.url`.
 * A sent form's page goes on to the form's URL + `/done`, which ends the screen with RESULT_OK.
 */
class PersonalDataFormActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val formUrl = intent.getStringExtra(".extra.form.url").orEmpty()
        setContentView(WebView(this).apply {
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                    if (url == "$formUrl/done") {
                        setResult(RESULT_OK)
                        finish()
                    }
                }
            }
            loadUrl(formUrl)
        })
    }
}
