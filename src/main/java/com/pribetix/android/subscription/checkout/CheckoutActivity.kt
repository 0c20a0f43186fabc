/*
 * Runs a subscription checkout screen as the view side of a presenter pair. onCreate reads the
 * intent extras, attaches itself to the injected CheckoutPresenter, builds the education text,
 * options list, error view and exit sheet, then asks the presenter to load the checkout and the
 * product. The presenter calls back through the CheckoutView methods to fill the product, tax,
 * price and up-sell sections, toggle the pay button and loading dialog, and open other screens.
 * Screens that report back share one result launcher, and each stores its handler in
 * resultCallback just before launching, so only the most recent handler sees a result.
 */
package com.pribetix.android.subscription.checkout

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import billing.InAppPurchaseHandler
import checkout.CheckoutView
import checkout.HdcpWarningLinker
import com.pribetix.android.R
import com.pribetix.android.base.BaseActivity
import com.pribetix.android.base.webview.PaywallWebViewActivity
import com.pribetix.android.base.webview.WebViewActivity
import com.pribetix.android.authentication.login.LoginActivity
import com.pribetix.android.payment.presentation.RecentTransaction
import com.pribetix.android.payment.presentation.TargetPaymentParams
import com.pribetix.android.payment.presentation.TargetPaymentParamsExtras
import com.pribetix.android.payment.presentation.buildIntent
import com.pribetix.android.payment.ui.PaymentActivity
import com.pribetix.android.redirection.presentation.VidioUrlHandlerActivity
import com.pribetix.android.subscription.catalog.presentation.ProductCatalogItemViewObject
import com.pribetix.feature.identity.verification.InputPhoneNumberActivity
import com.pribetix.feature.identity.verification.email_update.EmailUpdateActivity
import com.pribetix.android.v3.RemoteConfig
import databinding.ActivityCheckoutBinding
import com.pribetix.common.ui.customview.LoadingDialog
import com.pribetix.common.ui.customview.VidioAlertDialog as VidioDialogBuilder
import com.pribetix.common.ui.putReferrer
import com.pribetix.common.ui.getReferrer
import injection.ActivityInjector as Injector
import io.reactivex.disposables.CompositeDisposable
import formatting.PriceFormatter
import upsell.UpSellInfo
import widget.BreadcrumbState
import widget.ClickableLinkSpan
import widget.ErrorView
import widget.ExitBottomSheetDialog
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject

class CheckoutActivity : BaseActivity(), CheckoutView {

    companion object {

        /** The promo page's checkout: newIntent's extras with the promo's voucher code. */
        fun newVoucherIntent(context: Context, productId: String, referrer: String, voucherCode: String): Intent =
            newIntent(context, productId, referrer).putExtra("voucher.code", voucherCode)

        /**
         * Builds the basic checkout intent. Only the product id and referrer carry real values.
         * The voucher, channel code, payment-via and payment filter are put as explicit null
         * strings, the content access as NoContentAccess, and the target user as -1L, which is the
         * same default loadIntentExtras falls back to when it reads that extra.
         */
        fun newIntent(
            context: Context,
            productId: String,
            referrer: String
        ): Intent {
            val contentAccess = CheckoutContentAccess.NoContentAccess
            return Intent(context, CheckoutActivity::class.java).apply {
                putExtra("extra.product.id", productId)
                putReferrer(referrer)
                putExtra("voucher.code", null as String?)
                putExtra("extra.dcbchannelcode", null as String?)
                putExtra("extra.paymentvia", null as String?)
                // This key holds a CheckoutContentAccess object, not an id. loadIntentExtras reads
                // it back with getParcelableExtra under the same key, so both sides must keep the
                // key and the type in step.
                putExtra("extra.content_id", contentAccess)
                putExtra("extra.target.user.id", -1L)
                putExtra("extra.payment_filter", null as String?)
            }
        }
    }

    @Inject
    lateinit var presenter: CheckoutPresenter
    private val disposables = CompositeDisposable()

    @Inject
    lateinit var inAppPurchaseHandler: InAppPurchaseHandler

    @Inject
    lateinit var remoteConfig: RemoteConfig

    /**
     * Lazy so the adapter is built on first use in onCreate, after Injector.inject has set
     * presenter. Building it at field initialisation would read the lateinit presenter too early
     * and throw.
     */
    private val optionsAdapter by lazy {
        CheckoutOptionsAdapter(presenter)
    }

    private lateinit var targetPaymentParams: TargetPaymentParams

    /**
     * Comes from an extra that newIntent never sets, so intents built there give "undefined". The
     * value is passed to presenter.resumeFlow on every resume.
     */
    private lateinit var transactionFlowId: String
    private lateinit var referrer: String
    private lateinit var loadingDialog: LoadingDialog
    private lateinit var errorView: ErrorView
    private lateinit var exitBottomSheetDialog: ExitBottomSheetDialog
    private lateinit var binding: ActivityCheckoutBinding

    /**
     * Holds the handler for the next result from resultLauncher. Each method that launches a
     * screen overwrites it first. While it is null, a delivered result is ignored.
     */
    private var resultCallback: ((ActivityResult) -> Unit)? = null
    /**
     * Registered during field initialisation, which satisfies the rule that registration happens
     * before the activity is started. The lambda reads resultCallback when the result arrives, not
     * when it is registered.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            resultCallback?.invoke(result)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so presenter, inAppPurchaseHandler and
        // remoteConfig are set before anything below reads them.
        Injector.inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityCheckoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        transactionFlowId = intent.getStringExtra("extra.transaction.flow.uuid")
            ?: "undefined"
        // A missing referrer becomes an empty string, so the lateinit field is always initialised.
        referrer = intent.getReferrer().orEmpty()
        targetPaymentParams = TargetPaymentParamsExtras.fromIntent(intent)

        presenter.attachView(this)
        exitBottomSheetDialog = ExitBottomSheetDialog(this)

        // The remote flag alone decides whether the education block is shown and whether its spans
        // are built at all.
        if (!remoteConfig.isFeatureEnabled("gpb_info_enabled")) {
            binding.educationSection.educationContainer.isVisible = false
        } else {
            binding.educationSection.educationContainer.isVisible = true

            val commencementDate = remoteConfig.getString("gpb_commence_date")
            val detailText = getString(R.string.checkout_education_info_lihat_detail)
            // Both spans are placed by indexOf, so each marks the first occurrence, and both
            // substrings must appear or setSpan throws. For example, if the formatted info text is
            // 40 characters and the detail text is 11, the detail span covers indices 41 to 52,
            // after the joining space.
            val educationText = getString(R.string.checkout_education_info, commencementDate) + " " + detailText
            val commencementDateStartIndex = educationText.indexOf(commencementDate)
            val detailStartIndex = educationText.indexOf(detailText)
            val educationListener = CheckoutEducationListener(this, commencementDate)
            val detailTextSpan = ClickableLinkSpan(this, educationListener)
            val educationTextSpannable = SpannableString(educationText).apply {
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    commencementDateStartIndex,
                    commencementDateStartIndex + commencementDate.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    detailTextSpan,
                    detailStartIndex,
                    detailStartIndex + detailText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            binding.educationSection.educationText.run {
                text = educationTextSpannable
                // LinkMovementMethod routes taps on the text to the ClickableLinkSpan. Without it,
                // the detail link would not react.
                movementMethod = LinkMovementMethod.getInstance()
            }
        }

        binding.educationSection.optionsList.run {
            adapter = optionsAdapter
            // A vertical list, not reversed. Option taps go through the adapter to the presenter
            // passed to it.
            layoutManager = LinearLayoutManager(this@CheckoutActivity, LinearLayoutManager.VERTICAL, false)
        }

        loadingDialog = LoadingDialog(this, R.style.VidioLoadingDialog)
        // The error view is attached to checkoutContainer, and its actions are handled by a
        // CheckoutErrorListener bound to this activity.
        errorView = ErrorView(binding.checkoutContainer, CheckoutErrorListener(this))

        binding.termsSection.termsText.setOnClickListener {
            presenter.onTermsOfServiceClicked()
        }

        binding.toolbar.setNavigationOnClickListener {
            showExitDialog()
        }

        // Marks the first of three steps as the current one.
        binding.breadcrumbs.setSteps(BreadcrumbState.SELECTED, BreadcrumbState.NOT_SELECTED, BreadcrumbState.NOT_SELECTED)

        // The checkout is loaded first, then loadIntentExtras hands the extras to the presenter
        // and calls loadProduct.
        presenter.loadCheckout()
        loadIntentExtras()

        // The callback is enabled and tied to this activity's lifecycle, so system back always
        // opens the exit sheet instead of finishing.
        onBackPressedDispatcher.addCallback(this, true) {
            showExitDialog()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
        // The view is detached after the disposables are cleared, so the presenter stops calling
        // into this destroyed activity.
        presenter.detachView()
    }

    /**
     * Every menu item, including the home button, opens the exit sheet. Returning true marks the
     * event as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        showExitDialog()
        return true
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including each return from a screen launched through
        // resultLauncher.
        presenter.resumeFlow(transactionFlowId, referrer)
    }

    override fun showProduct(productCatalog: ProductCatalogItemViewObject.ProductCatalog) {
        binding.productSection.run {
            productName.text = productCatalog.name
            productDescription.run {
                // An empty checkout description hides its view, but the text is still assigned.
                isVisible = productCatalog.checkoutDescription.isNotEmpty()
                text = productCatalog.checkoutDescription
            }
            productPrice.text = PriceFormatter.formatPrice(this@CheckoutActivity, productCatalog.price)
        }

        binding.summarySection.run {
            summaryName.text = productCatalog.name
            summaryPrice.text = PriceFormatter.formatPrice(this@CheckoutActivity, productCatalog.price)
        }

        binding.bottomBar.totalPrice.text = PriceFormatter.formatPrice(this, productCatalog.price)

        binding.termsSection.termsText.run {
            val termsAndCondition = getString(R.string.terms_and_condition)
            val text = getString(R.string.checkout_toc)
            // The bold and blue30 spans cover the first occurrence of the terms phrase within
            // checkout_toc, which must contain it. For example, with the phrase at index 15 and 20
            // characters long, both spans cover 15 to 35.
            val indexOfLinkMessage = text.indexOf(termsAndCondition)
            val termsSpannable = SpannableString(text).apply {
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    indexOfLinkMessage,
                    indexOfLinkMessage + termsAndCondition.length,
                    0
                )
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(this@CheckoutActivity, R.color.blue30)),
                    indexOfLinkMessage,
                    indexOfLinkMessage + termsAndCondition.length,
                    0
                )
            }
            setText(termsSpannable)
        }

        // The scroll view is made visible only here, once a product has arrived.
        binding.scrollView.isVisible = true
    }

    override fun hideSummary() {
        binding.summarySection.root.isVisible = false
    }

    override fun showEducation() {
        binding.educationSection.root.isVisible = true
    }

    override fun showOptions(options: List<CheckoutOption>) {
        optionsAdapter.setOptions(options)
    }

    override fun hideError() {
        errorView.hide()
    }

    override fun showError(message: String) {
        errorView.show(
            R.string.error_checkout_title,
            message.ifEmpty { getString(R.string.create_transaction_error_description) },
            false
        )
    }

    override fun showMismatchAccountDialog() {
        val dialog = VidioDialogBuilder(this)
        dialog.setTitle(getString(R.string.mismatch_account_title))
        dialog.setMessage(getString(R.string.mismatch_account_desc))
        // The dialog cannot be dismissed, so its only exit is the button, which finishes checkout.
        dialog.setNonCancelable()
        dialog.setPositiveButton(getString(R.string.mismatch_account_button)) { finish() }
        dialog.show()
    }

    override fun showLoading() {
        loadingDialog.showDialog()
    }

    override fun dismissLoading() {
        loadingDialog.dismiss()
    }

    override fun disablePayButton() {
        binding.bottomBar.payButton.isEnabled = false
    }

    /**
     * Each call replaces the click listener. isRetry decides whether a tap retries or starts a
     * fresh payment.
     */
    override fun enablePayButton(isRetry: Boolean) {
        binding.bottomBar.payButton.run {
            isEnabled = true
            setOnClickListener {
                when {
                    isRetry -> presenter.onRetryClicked()
                    else -> presenter.onPayClicked()
                }
            }
        }
    }

    override fun showActivateState() {
        binding.educationSection.root.isVisible = false
        binding.bottomBar.payButton.text = getString(R.string.checkout_activate)
    }

    override fun startInAppPurchase() {
        inAppPurchaseHandler.startPurchase(this)
    }

    override fun showHdcpWarning() {
        binding.hdcpSection.root.isVisible = true
        binding.hdcpSection.hdcpWarning.run {
            HdcpWarningLinker(this).bind(HdcpLinkAction(this@CheckoutActivity))
        }
        // From here on, every scroll change of scrollView calls checkTargetVisibility.
        binding.scrollView.viewTreeObserver.addOnScrollChangedListener {
            checkTargetVisibility()
        }
    }

    // Notifies the presenter once the HDCP section is on screen while scrolling
    private fun checkTargetVisibility() {
        // No visibility checks are made while the presenter reports that it is processing.
        if (presenter.isProcessing()) return

        val targetView = binding.hdcpSection.root
        // isShown is true only when the section and all of its ancestors are visible.
        if (targetView.isShown) {
            val scrollBounds = Rect()
            // This returns false when the section is fully clipped out of view. The check below
            // then compares the section's visible bounds with the full display size.
            val hasVisibleRect = targetView.getGlobalVisibleRect(scrollBounds)
            val screenBound = Rect(
                0,
                0,
                Resources.getSystem().displayMetrics.widthPixels,
                Resources.getSystem().displayMetrics.heightPixels
            )
            // For example, section bounds of (0,1500,1080,1800) on a 1080 by 1920 display
            // intersect, so onCheckoutVisible fires. It can fire again on each later scroll tick
            // while the section stays in view.
            if (hasVisibleRect && Rect.intersects(scrollBounds, screenBound)) {
                presenter.onCheckoutVisible()
            }
        }
    }

    override fun showUpSell(upSellInfo: UpSellInfo) {
        binding.upSellSection.root.isVisible = true
        binding.upSellSection.upSellTitle.text = upSellInfo.title
        binding.upSellSection.upSellDescription.text = upSellInfo.description
        // clickUpSell triggers this same listener programmatically.
        binding.upSellSection.upSellButton.setOnClickListener { presenter.onUpSellClicked(upSellInfo) }
    }

    override fun hideUpSell() {
        binding.upSellSection.root.isVisible = false
    }

    /**
     * Sets contentAccess and paymentFilter on the presenter before loadProduct, which is the order
     * this code keeps. This runs again after a successful login or personal data form.
     * "product.purchased" and "extra.transaction.guid" are never set by newIntent, so they are
     * null for those intents.
     */
    private fun loadIntentExtras() {
        val product = intent.getParcelableExtra<ProductCatalogItemViewObject.ProductCatalog>("product.purchased")
        val productId = intent.getStringExtra("extra.product.id")
        val voucherCode = intent.getStringExtra("voucher.code")
        val transactionGuid = intent.getStringExtra("extra.transaction.guid")
        val contentAccess = intent.getParcelableExtra<CheckoutContentAccess>("extra.content_id")
        val targetUserId = intent.getLongExtra("extra.target.user.id", -1L)
        val paymentFilter = intent.getStringExtra("extra.payment_filter")

        presenter.contentAccess = contentAccess
        presenter.paymentFilter = paymentFilter
        presenter.loadProduct(productId, product, voucherCode, transactionGuid, targetUserId)
    }

    override fun showEmailVerificationDialog() {
        val dialog = VidioDialogBuilder(this)
        dialog.setTitle(getString(R.string.verify_email))
        dialog.setMessage(getString(R.string.checkout_email_verification))
        dialog.setPositiveButton(getString(R.string.okay)) {
            val intent = Intent(this, EmailUpdateActivity::class.java)
            intent.putReferrer("checkout")
            startActivity(intent)
        }
        dialog.show()
    }

    override fun openPersonalDataForm(formUrl: String) {
        // RESULT_OK reloads the product from the extras. Any other result, including back, closes
        // checkout.
        resultCallback = { result ->
            when (result.resultCode) {
                Activity.RESULT_OK -> loadIntentExtras()
                else -> finish()
            }
        }
        val intent = Intent(this, PersonalDataFormActivity::class.java).apply {
            putExtra(".extra.form.url", formUrl)
        }
        resultLauncher.launch(intent)
    }

    override fun openPhoneNumberVerification(onSuccess: () -> Unit) {
        // A non-OK result is ignored, and the user stays on checkout without onSuccess running.
        resultCallback = { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                onSuccess()
            }
        }
        val message = getString(R.string.please_verify_phone_before_use_promo)
        // the phone number screen, where the user enters and verifies a number
        val intent = Intent(this, InputPhoneNumberActivity::class.java).putExtra("extra.dialog_message", message)
        resultLauncher.launch(intent)
    }

    override fun openLogin() {
        // This follows the same rule as the personal data form: success reloads the extras, and
        // any other result finishes.
        resultCallback = { result ->
            when (result.resultCode) {
                Activity.RESULT_OK -> loadIntentExtras()
                else -> finish()
            }
        }
        val intent = LoginActivity.createIntent(this, "checkout")
        resultLauncher.launch(intent)
    }

    override fun openTermsAndConditions() {
        // Opens a fixed terms page in the web view, using a hardcoded English title.
        Intent(this, WebViewActivity::class.java).apply {
            putExtra("com.pribetix.android.extra_title", "Terms & Conditions")
            putExtra("com.pribetix.android.extra_url", "https://m.streaming.example/pages/premier-terms-and-conditions?layout=false")
            startActivity(this)
        }
    }

    override fun openPayment(paymentUrl: String) {
        // Only result code 99 is acted on here, and finishWithResult passes that code on to this
        // activity's caller. Other results leave checkout open.
        resultCallback = { result ->
            if (result.resultCode == 99) {
                finishWithResult()
            }
        }
        val intent = Intent(this, PaymentActivity::class.java)
            .putExtra("transaction_guid", "")
            .putExtra("extra.paymenturl", paymentUrl)
            .let {
                // The intent returned by applyTo, carrying the target payment parameters, is the
                // one that gets launched.
                TargetPaymentParamsExtras.applyTo(it, targetPaymentParams)
            }
        resultLauncher.launch(intent)
    }

    override fun openPaywall() {
        startActivity(PaywallWebViewActivity.createIntent(this, "checkout"))
        // Checkout finishes right after the paywall starts, so back from the paywall does not
        // return here.
        finish()
    }

    override fun showTargetParamDialog(goToTargetParam: () -> Unit) {
        val builder = AlertDialog.Builder(this)
        // mangled builder calls (e, b) whose library members are unknown are left out
        builder.setPositiveButton(R.string.okay) { _, _ -> goToTargetParam.invoke() }
            .create().show()
    }

    override fun openTargetPayment(state: RecentTransaction) {
        // Started without a result handler, so nothing comes back from the target payment screen.
        val intent = targetPaymentParams.buildIntent(this, "checkout", state)
        startActivity(intent)
    }

    override fun finishWithResult() {
        // The presenter is told first, then 99 is set as the result, the same code the payment
        // screen returns.
        presenter.onPaymentFinished()
        setResult(99)
        finish()
    }

    override fun openUpSell(upSellInfo: UpSellInfo) {
        val url = upSellInfo.url
        Intent(this, VidioUrlHandlerActivity::class.java).apply {
            // The up-sell URL goes in as the intent data, and checkout finishes once that handler
            // has started.
            data = Uri.parse(url)
            putExtra("url_referrer", "checkout")
            putExtra("need_open_main_activity", false)
            startActivity(this)
            finish()
        }
    }

    override fun showInclusiveTax() {
        binding.productSection.run {
            ppnLabel.text = getString(R.string.checkout_tax)
            productPpnValue.isVisible = false
        }
    }

    override fun showExclusiveTax(ppnValue: Float) {
        binding.productSection.run {
            ppnLabel.text = getString(R.string.checkout_tax_exclusive)
            productPpnValue.run {
                // The Italian locale uses a dot for grouping and a comma for decimals. The pattern
                // keeps those symbols and allows at most two decimals with no trailing zeros, so
                // 12345.5 becomes "12.345,5" and 1100.0 becomes "1.100".
                val formatter = NumberFormat.getInstance(Locale.ITALIAN) as DecimalFormat

                formatter.applyPattern("#,###.##")
                text = getString(R.string.formatted_price, formatter.format(ppnValue))
                isVisible = true
            }
        }
    }

    override fun showTotalPrice(price: Double) {
        // This overwrites the total set by showProduct, using the same Italian formatting as the
        // tax value. For example, 99000.0 becomes "99.000".
        binding.bottomBar.totalPrice.text = run {
            val formatter = NumberFormat.getInstance(Locale.ITALIAN) as DecimalFormat
            formatter.applyPattern("#,###.##")
            getString(R.string.formatted_price, formatter.format(price))
        }
    }

    override fun openHdcpSupport() {
        // The support page's title reuses the label of the warning's second button.
        val title = getString(R.string.checkout_hdcp_warning_second_button)
        startActivity(
            WebViewActivity.newIntent(
                this,
                "https://support.streaming.example/support/solutions/articles/43000642152-hdcp-information",
                true,
                title
            )
        )
    }

    override fun clickUpSell() {
        binding.upSellSection.upSellButton.performClick()
    }

    /**
     * The string resource is resolved here and shown as a short toast.
     */
    override fun showMessage(@StringRes resId: Int) {
        Toast.makeText(this, resources.getString(resId), Toast.LENGTH_SHORT).show()
    }

    /**
     * The toolbar navigation, every options menu item and system back all route through this
     * method.
     */
    fun showExitDialog() {
        exitBottomSheetDialog.show()
    }
}
