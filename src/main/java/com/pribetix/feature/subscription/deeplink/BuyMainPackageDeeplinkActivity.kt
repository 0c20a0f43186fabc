package com.pribetix.feature.subscription.deeplink

import android.os.Bundle
import com.pribetix.android.subscription.checkout.GpbLauncherActivity

/**
 * A link that buys a main package (its id the link's last path segment): hands the package to the
 * Play purchase launcher and closes.
 */
class BuyMainPackageDeeplinkActivity : Hilt_BuyMainPackageDeeplinkActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val productId = intent.data?.lastPathSegment
        if (productId != null) {
            startActivity(GpbLauncherActivity.createIntent(this, productId, "deeplink"))
        }
        finish()
    }
}
