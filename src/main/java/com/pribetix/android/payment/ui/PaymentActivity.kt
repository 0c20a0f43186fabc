/*
 * Runs a payment flow inside a WebView, with a PaymentPresenter deciding what to load and when to
 * show loading, errors or the next screen. onCreate reads the transaction extras, clears cookies,
 * configures the WebView and its clients, attaches the presenter and then starts loading, after
 * which the presenter drives the PaymentView methods below. The system back action and toolbar
 * items both go to presenter.onBack, and goBackOrExit steps back through WebView history or shows
 * an exit sheet. After-payment and recent-transaction outcomes start another screen, set result 99
 * and finish.
 */
package com.pribetix.android.payment.ui

import activitysetup.ActivitySetup
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.webkit.CookieManager
import androidx.activity.addCallback
import androidx.core.view.isVisible
import bottomsheet.ExitBottomSheetDialog
import com.pribetix.android.R
import com.pribetix.android.base.BaseActivity
import com.pribetix.android.payment.presentation.AfterPaymentParam
import com.pribetix.android.payment.presentation.RecentTransaction
import com.pribetix.android.payment.presentation.TargetPaymentParams
import com.pribetix.android.payment.presentation.createIntent
import com.pribetix.android.payment.presentation.getTargetPaymentParamsExtras
import com.pribetix.android.payment.presentation.setTargetPaymentParamsExtras
import databinding.ActivityPaymentBinding
import javax.inject.Inject
import com.pribetix.common.ui.customview.LoadingDialog as VidioLoadingDialog
import paymentweb.PaymentPresenter
import paymentweb.PaymentView
import transaction.Transaction
import webclient.PaymentWebChromeClient
import webclient.PaymentWebViewClient

class PaymentActivity : BaseActivity(), PaymentView {

  @Inject
  lateinit var presenter: PaymentPresenter

  private lateinit var binding: ActivityPaymentBinding
  private lateinit var vidioLoading: VidioLoadingDialog
  private lateinit var exitBottomSheetDialog: ExitBottomSheetDialog
  private lateinit var targetPaymentParams: TargetPaymentParams

  override fun onCreate(savedInstanceState: Bundle?) {
    // Runs before super.onCreate so this setup applies ahead of the base activity's creation.
    ActivitySetup.beforeCreate(this)
    super.onCreate(savedInstanceState)
    binding = ActivityPaymentBinding.inflate(layoutInflater)
    setContentView(binding.root)
    setSupportActionBar(binding.toolbar)
    targetPaymentParams = intent.getTargetPaymentParamsExtras()
    vidioLoading = VidioLoadingDialog(this, R.style.VidioLoadingDialog)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    // Cookies are cleared and flushed before any page loads, so each payment session starts
    // without cookies left from earlier ones.
    CookieManager.getInstance().removeAllCookies(null)
    CookieManager.getInstance().flush()
    // The guid extra is required, and a missing value throws a NullPointerException here, while
    // the other three extras may be null.
    val guid = intent.getStringExtra("transaction_guid")!!
    val dcbChannelCode = intent.getStringExtra("extra.dcbchannelcode")
    val paymentVia = intent.getStringExtra("extra.paymentvia")
    val paymentUrl = intent.getStringExtra("extra.paymenturl")
    val webViewClient = PaymentWebViewClient(presenter)
    binding.webView.webViewClient = webViewClient
    binding.webView.settings.javaScriptEnabled = true
    binding.webView.settings.domStorageEnabled = true
    binding.webView.settings.setSupportZoom(false)
    binding.webView.settings.useWideViewPort = true
    binding.webView.settings.builtInZoomControls = false
    binding.webView.settings.allowContentAccess = true
    binding.webView.settings.allowFileAccess = false
    binding.webView.settings.allowFileAccessFromFileURLs = false
    binding.webView.settings.allowUniversalAccessFromFileURLs = false
    val webChromeClient = PaymentWebChromeClient(this)
    binding.webView.webChromeClient = webChromeClient
    binding.failedRefreshButton.setOnClickListener {
      resetToWebView()
    }
    // The view is attached before setup and loading, so callbacks those calls trigger have a view
    // to reach.
    presenter.attachView(this)
    presenter.setup(guid, paymentVia, dcbChannelCode)
    // A null or blank URL makes the presenter fetch the payment itself, while a given URL is
    // opened directly.
    if (paymentUrl.isNullOrBlank()) {
      presenter.loadPayment()
    } else {
      presenter.openPaymentUrl(paymentUrl)
    }
    exitBottomSheetDialog = ExitBottomSheetDialog(this)

    // This enabled callback is tied to the activity lifecycle, so every back press goes to the
    // presenter instead of finishing the activity directly.
    onBackPressedDispatcher.addCallback(this, true) { presenter.onBack() }
  }

  override fun onDestroy() {
    presenter.detachView()
    // The loading dialog is dismissed here so it is not left showing on a destroyed activity.
    dismissLoading()
    super.onDestroy()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // Every menu item, not just home, is routed to presenter.onBack, and the superclass result is
    // still returned.
    presenter.onBack()
    return super.onOptionsItemSelected(item)
  }

  private fun resetToWebView() {
    binding.errorBanner.isVisible = false
    binding.webView.isVisible = true
    binding.failedRefreshButton.isVisible = false
    presenter.loadPayment()
  }

  override fun loadPaymentUrl(url: String) {
    // URL requests from the presenter are handed back to presenter.handlePaymentUrl instead of
    // being loaded here, whereas loadUrl is the direct WebView load.
    presenter.handlePaymentUrl(url)
  }

  override fun loadUrl(url: String) {
    binding.webView.loadUrl(url)
  }

  override fun stopLoading() {
    binding.webView.stopLoading()
  }

  override fun showError(needToRefresh: Boolean) {
    binding.errorBanner.isVisible = true
    binding.webView.isVisible = false
    // When needToRefresh is false the refresh button keeps whatever visibility it had, and
    // resetToWebView is the path that hides it again.
    if (needToRefresh) {
      binding.failedRefreshButton.isVisible = true
    }
  }

  override fun goBackOrExit() {
    if (binding.webView.canGoBack()) {
      binding.webView.goBack()
    } else {
      exitBottomSheetDialog.show()
    }
  }

  override fun showLoading() {
    vidioLoading.show()
  }

  override fun dismissLoading() {
    vidioLoading.dismiss()
  }

  override fun showAfterPayment(transaction: Transaction) {
    val param = AfterPaymentParam(
        transaction.product().id(),
        transaction.amount(),
        transaction.paymentMethod(),
        transaction.product().name(),
    )
    val intent = Intent(this, AfterPaymentActivity::class.java)
        .putExtra(".extra_after_payment_param", param)
    // The target params read from the launching intent are forwarded to the after-payment screen.
    startActivity(intent.setTargetPaymentParamsExtras(targetPaymentParams))
    // Result code 99 is set before finish so the calling screen receives it.
    setResult(99)
    finish()
  }

  override fun onRecentTransaction(transaction: RecentTransaction?) {
    // A null transaction is passed to createIntent unchanged, and the same result code 99 follows.
    startActivity(targetPaymentParams.createIntent(this, "premier transaction", transaction))
    setResult(99)
    finish()
  }

  override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
    // Below API 26 the override configuration is ignored and super is not called.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      return
    }
    super.applyOverrideConfiguration(overrideConfiguration)
  }
}
