package com.pribetix.android.subscription.checkout

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

/** The personal data form a purchase needs first: its web page, from the extra `.extra.form.url`. */
class PersonalDataFormActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(WebView(this).apply { loadUrl(intent.getStringExtra(".extra.form.url").orEmpty()) })
    }
}
