package com.pribetix.feature.subscription.deeplink

import android.os.Bundle
import com.pribetix.android.inapppurchase.PurchaseData
import com.pribetix.android.subscription.checkout.GpbLauncherActivity

/**
 * A link that buys a merchandise item (its id the link's last path segment): hands the item to the
 * Play purchase launcher and closes.
 */
class BuyMerchandiseDeeplinkActivity : Hilt_BuyMerchandiseDeeplinkActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val merchandiseId = intent.data?.lastPathSegment
        if (merchandiseId != null) {
            startActivity(GpbLauncherActivity.createIntent(this, merchandiseId, "deeplink")
                .putExtra("extra.merchandise", PurchaseData.MerchandiseData(merchandiseId)))
        }
        finish()
    }
}
