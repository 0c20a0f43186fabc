// Stands in for the DANA e-wallet binding screen (DANA's own account-binding page, an outside
// payment service): no DANA account can be bound here, so the screen ends at once unbound.
package com.pribetix.android.payment.dana.binding.ui

import android.app.Activity
import android.os.Bundle

class DanaBindingActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }
}
