/*
 * Shows one ended package taken from the launching intent: the parcel under the
 * ".EXTRA_SUBSCRIPTION" key becomes four label and value rows, added in a fixed order to the
 * layout's subscription_detail container.
 */
package com.pribetix.android.subscription.detail.expiredsubscription

import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import com.pribetix.android.R
import com.pribetix.android.subscription.presentation.ViewDetailProperty

/** An ended package's details: name, period, price and when it ended. */
class ExpiredSubscriptionDetailActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscription_detail)
        // The not-null assertion makes a missing extra crash here, so the sender must put an
        // ExpiredSubscriptionDetail under exactly this key.
        val detail = IntentCompat.getParcelableExtra(intent, ".EXTRA_SUBSCRIPTION", ExpiredSubscriptionDetail::class.java)!!
        val rows = findViewById<LinearLayout>(R.id.subscription_detail)!!
        listOf(R.string.my_package_name to detail.title, R.string.my_package_period to detail.period,
            R.string.my_package_price to detail.price, R.string.my_package_ended to detail.expiredAt).forEach { (label, value) ->
            rows.addView(ViewDetailProperty(this, null).apply { setLabelRes(label); setValue(value) })
        }
    }
}
