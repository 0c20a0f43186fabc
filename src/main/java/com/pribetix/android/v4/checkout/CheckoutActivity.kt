/*
 * Runs a checkout screen that loads a product or an existing transaction, lets the user apply a
 * voucher and then hands off to payment or login. Intent extras decide the first presenter call in
 * onCreate, and the presenter then drives the screen back through the CheckoutContract.View
 * methods. Three voucher sections are kept mutually exclusive: each show method reveals one and
 * hides the other two. The pay button stays disabled while the inline loader is visible. Leaving
 * through back, the toolbar or the menu always goes through the same exit bottom sheet.
 */
package com.pribetix.android.v4.checkout

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.MenuItem
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.jakewharton.rxbinding3.widget.textChanges
import com.pribetix.android.R
import com.pribetix.android.ViewUtils
import com.pribetix.android.v2.BaseActivity
import com.pribetix.android.v2.landing.LandingScreenActivity
import com.pribetix.android.v2.login.LoginStateNotifier
import com.pribetix.android.base.webview.WebViewActivity
import com.pribetix.android.v3.commentbox.view.KeyboardHelper
import bottomsheet.ExitBottomSheetDialog as CancelProcessBottomSheetDialog
import com.pribetix.android.payment.presentation.TargetPaymentParams
import com.pribetix.android.payment.presentation.getTargetPaymentParamsExtras
import com.pribetix.android.v4.payment.ui.PaymentActivity
import com.pribetix.android.v4.productcatalogue.presentation.ProductCatalogueActivity
import com.pribetix.android.v4.productcatalogue.presentation.ProductCatalogueViewObject
import widget.ErrorView as VidioErrorView
import com.pribetix.common.ui.customview.LoadingDialog as VidioLoadingDialog
import com.pribetix.common.ui.getReferrer
import com.pribetix.android.v4.view.OnTouchRetryListener
import com.pribetix.chat.util.ChatHelper

import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers

import kotlinx.android.synthetic.main.activity_checkout.*

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

import javax.inject.Inject

class CheckoutActivity : BaseActivity(), CheckoutContract.View {

    @Inject
    lateinit var presenter: CheckoutContract.Presenter

    /**
     * Set in onCreate from the intent and passed to the presenter on every resume.
     */
    private lateinit var transactionFlowId: String
    private lateinit var referrer: String
    private lateinit var loadingDialog : VidioLoadingDialog
    private lateinit var errorView: VidioErrorView
    private lateinit var exitBottomSheetDialog: CancelProcessBottomSheetDialog
    private lateinit var targetPaymentParams: TargetPaymentParams

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before presenter is first used, because presenter is a
        // lateinit field that this class never assigns itself.
        ChatHelper.inject(this)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_checkout)
        // The layout is shared with the newer checkout: this screen's bar stands in for that one's.
        ViewUtils.hide(bottom_bar)
        ViewUtils.show(checkout_bar)

        setSupportActionBar(toolbar)
        // A missing flow id becomes the literal "undefined", so onResume never passes null.
        transactionFlowId = intent.getStringExtra("transaction_flow_uuid")?: "undefined"
        referrer = intent.getReferrer().orEmpty()
        targetPaymentParams = intent.getTargetPaymentParamsExtras()

        presenter.attachView(this)

        loadingDialog = VidioLoadingDialog(this)
        exitBottomSheetDialog = CancelProcessBottomSheetDialog(this)
        // The retry action repeats the loading order used below (parcelled product, then a
        // positive id, then a transaction guid) but never reapplies a voucher; with none of these
        // extras it does nothing.
        errorView = VidioErrorView(checkout_container) {
                val productPurchased = intent.getParcelableExtra<ProductCatalogueViewObject.ProductContentViewObject>("product.purchased")
                when {
                    productPurchased != null -> presenter.loadProduct(productPurchased.id)
                    intent.getLongExtra("extra.product.id", -1L) > 0 -> presenter.loadProduct(intent.getLongExtra("extra.product.id", -1L))
                    intent.getStringExtra("extra.transaction.guid") != null -> presenter.loadTransaction(intent.getStringExtra("extra.transaction.guid")!!)
                    else -> {}
                }
            }

        btn_pay.setOnClickListener { presenter.onPayClicked() }

        checkout_toc.setOnClickListener { presenter.onTermsClicked() }

        enable_voucher_text.setOnClickListener { presenter.onEnableVoucherClicked() }

        remove_voucher.setOnClickListener { presenter.onRemoveVoucherClicked() }

        // The text stream is buffered and observed on the main thread so the observer can touch
        // views.
        input_voucher_code.textChanges()
            .toFlowable(BackpressureStrategy.BUFFER)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CheckoutVoucherInputObserver(this))

        input_voucher_code.setOnFocusChangeListener(CheckoutFocusChangeListener(this))

        apply_voucher_button.setOnClickListener { presenter.applyVoucher(input_voucher_code.text.toString()) }

        input_voucher_code.setOnEditorActionListener(CheckoutEditorActionListener(this))

        // Touching the voucher field re-applies whatever text is currently entered.
        input_voucher_code.setOnTouchListener(OnTouchRetryListener {
            presenter.applyVoucher(input_voucher_code.text.toString())
        })

        cancel_input_voucher.setOnClickListener { presenter.onCancelInputVoucherClicked() }

        // The toolbar's navigation icon asks for confirmation instead of closing the screen
        // directly.
        toolbar.setNavigationOnClickListener { promptFinishDialog() }

        val product: ProductCatalogueViewObject.ProductContentViewObject? = intent.getParcelableExtra("product.purchased")
        val productId: Long = intent.getLongExtra("extra.product.id", -1L)
        val voucherCode: String? = intent.getStringExtra("voucher.code")
        val transactionGuid: String? = intent.getStringExtra("extra.transaction.guid")

        // Cases are checked top to bottom. A parcelled product with a non-blank voucher loads with
        // the voucher, and one without a voucher is drawn at once and then refreshed. A positive
        // id with any non-null voucher loads with it. For example, createIntentForProduct(ctx, 42,
        // ref, null) reaches loadProduct(42), while -1 from a missing id falls through to the
        // transaction guid.
        when {
            product != null && voucherCode != null && !voucherCode.isBlank() -> presenter.loadProductWithVoucher(product.id, voucherCode)
            product != null -> {
                showProduct(product)
                presenter.loadProduct(product.id)
            }
            productId > 0 && voucherCode != null -> presenter.loadProductWithVoucher(productId, voucherCode)
            productId > 0 -> presenter.loadProduct(productId)
            transactionGuid != null -> presenter.loadTransaction(transactionGuid)
        }
    }

    override fun showProduct(productContentViewObject: ProductCatalogueViewObject.ProductContentViewObject) {
        product_name.text = productContentViewObject.name
        product_description.text = productContentViewObject.description
        // Italian separators with this pattern give dot grouping, a comma decimal and at most two
        // fraction digits, so 1234.5 shows as "1.234,5" and 50000.0 as "50.000".
        val priceFormat = NumberFormat.getInstance(Locale.ITALIAN) as DecimalFormat
        priceFormat.applyPattern("#,###.##")
        product_price.text = getString(R.string.formatted_price, priceFormat.format(productContentViewObject.price))
        total_amount.text = getString(R.string.formatted_price, priceFormat.format(productContentViewObject.price))

        val terms = getString(R.string.checkout_terms)
        val toc = getString(R.string.checkout_toc)
        // The terms string must occur inside the full terms text; otherwise indexOf returns -1 and
        // the span range is invalid.
        val startIndexTerms = toc.indexOf(terms)
        val text = SpannableString(toc)
        text.setSpan(StyleSpan(Typeface.BOLD), startIndexTerms, startIndexTerms + terms.length, 0)
        text.setSpan(ForegroundColorSpan(ContextCompat.getColor(this,
            R.color.black_333333)), startIndexTerms, startIndexTerms + terms.length, 0)
        checkout_toc.text = text

        // The scroll view is revealed only once product data has been bound.
        ViewUtils.show(scroll_view)
    }

    /**
     * A blocking dialog, separate from the inline loader that showLoading and hideLoading toggle.
     */
    override fun showDialogLoading() {
        loadingDialog.showWithMessage(R.string.create_transaction_loading)
    }

    override fun showErrorWithRetry() {
        errorView.show(R.string.message_server_error, getString(R.string.create_transaction_error_description), true)
    }

    override fun showErrorWithoutRetry() {
        errorView.show(R.string.message_server_error, getString(R.string.create_transaction_error_description), false)

    }

    override fun showErrorMessage() {
        Toast.makeText(this, resources.getString(R.string.error_connection), Toast.LENGTH_SHORT).show()
    }

    override fun hideDialogLoading() {
        loadingDialog.dismiss()
    }

    override fun hideLoading() {
        btn_pay.isEnabled = true
        ViewUtils.hide(checkout_loader)
    }

    override fun showLoading() {
        // Disabling pay while the loader is visible keeps it from being tapped again until
        // hideLoading runs.
        btn_pay.isEnabled = false
        ViewUtils.show(checkout_loader)
    }

    override fun navigateToTermsAndCondition() {
        val intent = WebViewActivity.newIntent(this, "https://m.streamsite.example/pages/terms-and-conditions", true, "Terms & Conditions")

        startActivity(intent)
    }

    override fun navigateToLoginScreen() {
        // The request code tags the result so that onActivityResult can route it back here.
        startActivityForResult(ChatHelper.addReferrer(LandingScreenActivity.createIntent(this), "checkout"), REQUEST_CODE_LOGIN)
    }

    override fun navigateToPaymentScreen(transactionGuid: String) {
        val intent = PaymentActivity.createIntent(this,
            transactionGuid,
            targetPaymentParams)
        startActivity(intent)
        // Checkout finishes once payment starts, so going back from payment skips this screen.
        finish()
    }

    override fun showEnableVoucherSection() {
        ViewUtils.show(section_enable_voucher)
        ViewUtils.hide(section_input_voucher)
        ViewUtils.hide(section_applied_voucher)
    }

    override fun showInputVoucherSection() {
        ViewUtils.hide(apply_voucher_error)
        ViewUtils.show(section_input_voucher)
        ViewUtils.hide(section_applied_voucher)
        ViewUtils.hide(section_enable_voucher)
        // Entering the input section always starts from an empty field with no previous error
        // visible.
        input_voucher_code.text?.clear()
        KeyboardHelper.showKeyboard(this)
    }

    override fun showAppliedVoucherSection(voucherCode: String, discountAmount: Double) {
        ViewUtils.show(section_applied_voucher)
        ViewUtils.hide(section_enable_voucher)
        ViewUtils.hide(section_input_voucher)
        voucher_used_text.text = voucherCode
        val priceFormat = NumberFormat.getInstance(Locale.ITALIAN) as DecimalFormat
        priceFormat.applyPattern("#,###.##")
        // The discount uses the same Italian two-decimal format as the prices, then sits inside
        // the discount template.
        discount_price.text = getString(R.string.discount_template, getString(R.string.formatted_price, priceFormat.format(discountAmount)))
    }

    override fun showInvalidVoucherCode() {
        showVoucherError(R.string.invalid_voucher_code_desc)
    }

    override fun showInvalidProductCatalogue() {
        showVoucherError(R.string.invalid_product_catalogue)
    }

    override fun showInvalidTransaction() {
        showVoucherError(R.string.invalid_transaction)
    }

    override fun showTransactionNotFound() {
        showVoucherError(R.string.transaction_not_found)
    }

    /**
     * A blank message falls back to the generic connection error text.
     */
    override fun showUnknownErrorApplyVoucher(message: String) {
        val errorTextView = findViewById<TextView>(R.id.apply_voucher_error)!!
        if(message.isBlank()) {
            errorTextView.text = getString(R.string.error_connection)
        } else {
            errorTextView.text = message
        }
        ViewUtils.show(errorTextView)
        // As in showVoucherError, only this class's error paths touch the apply button, and they
        // only ever disable it.
        apply_voucher_button.isEnabled = false
    }

    override fun changeTotalAmount(totalAmount: Double) {
        val priceFormat = NumberFormat.getInstance(Locale.ITALIAN) as DecimalFormat
        priceFormat.applyPattern("#,###.##")
        total_amount.text = getString(R.string.formatted_price, priceFormat.format(totalAmount))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_LOGIN -> {
                // Listeners are notified whatever the result, before the outcome is checked.
                LoginStateNotifier.notifyChanged()
                // The login screen reports success with either 200 or RESULT_OK
                if (resultCode == 200 || resultCode == Activity.RESULT_OK) {
                    presenter.onLoginSuccess()
                } else {
                    // Any other result closes checkout, since the user did not finish logging in.
                    finish()
                }
            }
        }
    }

    /**
     * super is not called, so back only opens the exit sheet and never closes the activity
     * directly.
     */
    override fun onBackPressed() {
        promptFinishDialog()

        // Hide keyboard
        ViewUtils.hideKeyboard(input_voucher_code, this)
    }

    /**
     * Every menu item, including home, is consumed and opens the exit sheet.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        promptFinishDialog()
        return true
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, not just the first, so the presenter receives the flow id and
        // referrer each time the screen returns.
        presenter.onViewResumed(transactionFlowId, referrer)
    }

    /**
     * Shared by the specific voucher failures: shows the message under the field and disables
     * applying until something re-enables it.
     */
    private fun showVoucherError(@StringRes errorMessage: Int) {
        apply_voucher_button.isEnabled = false
        val errorTextView = findViewById<TextView>(R.id.apply_voucher_error)!!
        errorTextView.text = getString(errorMessage)
        ViewUtils.show(errorTextView)
    }

    override fun promptFinishDialog() {
        exitBottomSheetDialog.show()
    }

    override fun navigateToProductCatalogueScreen(snackBarMessage: ProductCatalogueActivity.SnackBarMessage) {
        val intent = ProductCatalogueActivity.createIntent(this, "checkout", snackBarMessage = snackBarMessage)
        startActivity(intent)
        finish()
    }

    companion object {
        /**
         * Also used as the request code for the login screen; onActivityResult compares against
         * it.
         */
        private const val REQUEST_CODE_LOGIN = 200
        @JvmStatic
        fun createIntentForProduct(context: Context, productId: Long, referrer: String, voucherCode: String?): Intent {
            val intent = Intent(context, CheckoutActivity::class.java)
            intent.putExtra("extra.product.id", productId)
            ChatHelper.addReferrer(intent, referrer)
            intent.putExtra("voucher.code", voucherCode)
            return intent
        }

        @JvmStatic
        fun createIntentForTransaction(context: Context, transactionGuid: String, referrer: String): Intent {
            val intent = Intent(context, CheckoutActivity::class.java)
            intent.putExtra("extra.transaction.guid", transactionGuid)
            ChatHelper.addReferrer(intent, referrer)
            return intent
        }
    }
}
