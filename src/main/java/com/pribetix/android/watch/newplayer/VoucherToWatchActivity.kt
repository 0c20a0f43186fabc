/*
 * A screen that redeems a voucher for a livestream. After injection it attaches itself as the
 * presenter's view, reads the livestream id, voucher code and referrer from its intent, and asks
 * the presenter to redeem. The presenter then answers through showManualVoucherInput, which shows
 * a toast, or openWatchPage, which starts the watch screen and closes this one. The view is
 * detached in onDestroy.
 */
package com.pribetix.android.watch.newplayer

import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.pribetix.android.R
import injection.ActivityInjector

import common.referrer

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector

import injection.AndroidInjectorOwner

import javax.inject.Inject

import voucher.VoucherToWatchPresenter
import voucher.VoucherToWatchView

internal class VoucherToWatchActivity : AppCompatActivity(), AndroidInjectorOwner, VoucherToWatchView {

    @Inject
    lateinit var presenter: VoucherToWatchPresenter

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fields are injected before super.onCreate, so presenter is set before it is used below.
        ActivityInjector.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_voucher_to_watch)
        presenter.attachView(this)

        // A missing extra yields UNSET, which is 0.
        val livestreamId = intent.getLongExtra("livestream_id", UNSET.toLong())
        // A missing code becomes an empty string rather than null.
        val voucherCode = intent.getStringExtra("voucher_code") ?: ""
        val referrer = intent.referrer
        presenter.redeemVoucher(livestreamId, voucherCode, referrer)
    }

    override fun showManualVoucherInput() {
        Toast.makeText(this, resources.getString(R.string.input_voucher_manually), Toast.LENGTH_SHORT).show()
    }

    override fun openWatchPage() {

        // The is_games flag picks createLiveStreamIntent; otherwise createIntent is used. Both get
        // the same id, referrer and auto-fullscreen set to false.
        val intent =
            if (intent.getBooleanExtra("is_games", false))
                BaseWatchActivity.createLiveStreamIntent(
                    this,
                    BaseWatchActivity.WatchData.LiveStream(id = intent.getLongExtra("livestream_id", UNSET.toLong()), referer = intent.referrer, isAutoFullscreen = false)
                )
            else BaseWatchActivity.createIntent(
                this,
                BaseWatchActivity.WatchData.LiveStream(id = intent.getLongExtra("livestream_id", UNSET.toLong()), referer = intent.referrer, isAutoFullscreen = false)
            )
        startActivity(
            intent
        )
        // Finishing removes this screen, so going back skips the voucher step.
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching after super.onDestroy stops the presenter from calling back into a destroyed
        // activity.
        presenter.detachView()
    }

    companion object {
        const val UNSET = 0
    }
}
