package com.pribetix.android.subscription.catalog.presentation

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.pribetix.common.ui.putReferrer

/**
 * The package catalogue. Only its intent is written so far: its presenter and views (this
 * package) are not joined yet, so the screen opens empty.
 */
class ProductCatalogActivity : AppCompatActivity() {
    companion object {
        fun createIntent(context: Context, referrer: String): Intent =
            Intent(context, ProductCatalogActivity::class.java).putReferrer(referrer)
    }
}
