/*
 * Shows a voucher redemption confirmation and wires a single action button. The description is
 * built from the launching intent's package_name and expired_date extras. When the intent also
 * carries a non-blank redirect_url, the button is relabelled and, when clicked, returns RESULT_OK
 * with that URL to the caller before closing. Otherwise the button only closes the screen. The two
 * nested listeners hold the activity and are chosen once in onCreate, so the behavior does not
 * change while the screen stays open.
 */
package com.pribetix.android.voucher.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.pribetix.android.R
import com.pribetix.android.databinding.VoucherRedemptionSuccessBinding

class VoucherRedemptionSuccessActivity : AppCompatActivity() {

    private lateinit var binding: VoucherRedemptionSuccessBinding

    companion object {
        const val NO_FLAGS = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = VoucherRedemptionSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val packageName = intent.getStringExtra("package_name")
        val expiredDate = intent.getStringExtra("expired_date")
        // Either extra may be absent, and getStringExtra then yields null, which is passed into
        // the format arguments as is.
        binding.tvDescription.text = getString(R.string.voucher_redemption_success_desc, packageName, expiredDate)

        val redirectUrl = intent.getStringExtra("redirect_url")
        // Blank counts as absent: an empty or whitespace-only redirect_url keeps the default label
        // and the dismiss behavior.
        if (redirectUrl.isNullOrBlank()) {
            binding.btnAction.setOnClickListener(DismissClickListener(this))
        } else {
            binding.btnAction.heading = getString(R.string.watch_now)
            binding.btnAction.setOnClickListener(WatchNowClickListener(this))
        }
    }

    class DismissClickListener(private val activity: Activity) : View.OnClickListener {
        override fun onClick(v: View?) {
            activity.finish()
        }
    }

    class WatchNowClickListener(private val activity: Activity) : View.OnClickListener {
        override fun onClick(v: View?) {
            // The result must be set before finish for it to reach the caller.
            // Mended: the result carried no data, so the caller (MyVoucherActivity, request 2019)
            // never read redirect_url; it now returns the redirect it was given.
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("redirect_url", activity.intent.getStringExtra("redirect_url")))
            activity.finish()
        }
    }
}
