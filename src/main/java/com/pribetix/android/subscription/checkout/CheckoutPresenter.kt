package com.pribetix.android.subscription.checkout

import a30.RedeemVoucher
import billing.InAppPurchaseHandler
import billing.PurchaseFailed
import billing.PurchasePending
import billing.PurchaseState
import billing.PurchaseSuccess
import checkout.CheckoutView
import com.pribetix.android.R
import com.pribetix.android.subscription.catalog.presentation.ProductCatalogItemViewObject
import com.pribetix.android.payment.presentation.RecentTransaction
import com.pribetix.android.subscription.catalog.presentation.convertToViewObject
import com.pribetix.android.v4.checkout.CheckoutApi
import com.pribetix.android.v4.checkout.OtherProductVoucher
import com.pribetix.android.v4.checkout.voucherFor
import com.pribetix.domain.gateway.VoucherGateway
import com.pribetix.platform.api.ProductCatalogueApi
import com.pribetix.platform.api.VoucherApi
import com.pribetix.platform.gateway.responses.Voucher
import io.reactivex.disposables.CompositeDisposable
import paymentweb.PaymentApi
import retrofit2.HttpException
import schedulers.SchedulerProvider
import upsell.UpSellInfo
import usecase.LoadProductCatalogUseCase

/**
 * Checkout of one package: shows the package (given, or found by id among those on sale) and pays
 * for it through Play Billing (once Play reports it paid, a dialog leads to its transaction page);
 * signed out, the user signs in first, and a purchase meant for another account is refused; a
 * package that needs the buyer's personal data (as those on sale say) has its form filled in first. With a
 * voucher, as the older checkout: its total is what the voucher leaves, paid by an order on the
 * payment page, or, when nothing is left to pay, the voucher activates the package (a voucher that
 * needs a verified phone has the phone verified first).
 */
class CheckoutPresenter(
    private val loadProducts: LoadProductCatalogUseCase,
    private val products: ProductCatalogueApi,
    private val voucherApi: VoucherApi,
    private val voucherGateway: VoucherGateway,
    private val orders: CheckoutApi,
    private val payments: PaymentApi,
    private val purchases: InAppPurchaseHandler,
    private val isSignedIn: () -> Boolean,
    private val signedInUserId: () -> Long?,
    private val scheduling: SchedulerProvider
) {
    var contentAccess: CheckoutContentAccess? = null
    var paymentFilter: String? = null
    private var view: CheckoutView? = null
    private var product: ProductCatalogItemViewObject.ProductCatalog? = null
    private var voucher: Voucher? = null
    private var processing = false
    private val disposables = CompositeDisposable()

    fun attachView(view: CheckoutView) {
        this.view = view
        disposables.add(purchases.purchaseState().observeOn(scheduling.mainThread()).subscribe(::onPurchaseState))
    }

    fun detachView() {
        disposables.clear()
        purchases.dispose()
        view = null
    }

    /** Until the package is shown, it cannot be paid. */
    fun loadCheckout() {
        view?.disablePayButton()
    }

    fun resumeFlow(transactionFlowId: String, referrer: String) = Unit

    fun loadProduct(productId: String?, product: ProductCatalogItemViewObject.ProductCatalog?, voucherCode: String?,
                    transactionGuid: String?, targetUserId: Long) {
        val view = view ?: return
        if (!isSignedIn()) return view.openLogin()
        if (targetUserId != -1L && targetUserId != signedInUserId()) return view.showMismatchAccountDialog()
        val id = product?.id?.toString() ?: productId
        view.showLoading()
        disposables.add(loadProducts.execute(0L, null)
            .map { result -> (product ?: result.catalogs.convertToViewObject().flatMap { it.catalogs }.first { it.id.toString() == id }) to
                result.catalogs.flatMap { it.products }.any { it.id.toString() == id && it.personalInformationRequired } }
            .subscribeOn(scheduling.io())
            .observeOn(scheduling.mainThread())
            .subscribe({ (found, personalDataRequired) ->
                this.view?.dismissLoading()
                if (personalDataRequired) openPersonalDataForm(found) else show(found, voucherCode)
            }, {
                this.view?.dismissLoading()
                if (it is NoSuchElementException) this.view?.showMessage(R.string.product_not_on_sale)
                else this.view?.showError(it.message.orEmpty())
            }))
    }

    /** The form's URL is read from the product's personal_data_form answer, `{"url": ...}`. */
    private fun openPersonalDataForm(product: ProductCatalogItemViewObject.ProductCatalog) {
        disposables.add(products.getPersonalDataForm(product.id.toString())
            .subscribeOn(scheduling.io())
            .observeOn(scheduling.mainThread())
            .subscribe({ view?.openPersonalDataForm(it.getValue("url")) }, { view?.showError(it.message.orEmpty()) }))
    }

    private fun show(product: ProductCatalogItemViewObject.ProductCatalog, voucherCode: String?) {
        show(product)
        if (voucherCode.isNullOrBlank()) view?.showEducation() else applyVoucher(product, voucherCode)
    }

    /**
     * As the older checkout: the voucher the server gives for this package, taken off the total (the
     * summary's full price is hidden); a voucher that leaves nothing to pay activates the package.
     */
    private fun applyVoucher(product: ProductCatalogItemViewObject.ProductCatalog, voucherCode: String) {
        disposables.add(voucherApi.voucherFor(voucherCode, product.id)
            .subscribeOn(scheduling.io())
            .observeOn(scheduling.mainThread())
            .subscribe({
                voucher = it
                view?.hideSummary()
                view?.showTotalPrice(it.reducedPrice.toDouble())
                if (it.reducedPrice == 0L) view?.showActivateState()
            }, {
                view?.showMessage(when {
                    it is OtherProductVoucher -> R.string.invalid_product_catalogue
                    it is NoSuchElementException || (it is HttpException && it.code() == 404) -> R.string.invalid_voucher_code_desc
                    else -> R.string.generic_error_message
                })
            }))
    }

    private fun show(product: ProductCatalogItemViewObject.ProductCatalog) {
        this.product = product
        view?.run {
            hideError()
            showProduct(product)
            showInclusiveTax()
            showTotalPrice(product.price)
            enablePayButton(false)
        }
    }

    /** Hands the package to Play Billing; with a voucher, pays its order or activates the package. */
    fun onPayClicked() {
        val product = product ?: return
        processing = true
        view?.disablePayButton()
        val voucher = voucher
        when {
            voucher == null -> {
                purchases.setSku(InAppPurchaseHandler.SkuInfo("subs", product.id.toString(), listOfNotNull(product.googleProductId)))
                view?.startInAppPurchase()
            }
            voucher.reducedPrice == 0L -> activate(product, voucher.code)
            else -> payOrder(product, voucher)
        }
    }

    /** As the older checkout: an order for the voucher's total, with the voucher, paid on its payment page. */
    private fun payOrder(product: ProductCatalogItemViewObject.ProductCatalog, voucher: Voucher) {
        disposables.add(orders.createTransaction(mapOf("product_name" to product.name, "product_catalog_id" to product.id.toString(),
            "total" to voucher.reducedPrice.toString(), "voucher_code" to voucher.code))
            .flatMap { payments.getPaymentUrl((it.getValue("id") as Number).toLong().toString()) }
            .subscribeOn(scheduling.io())
            .observeOn(scheduling.mainThread())
            .subscribe({ processing = false; view?.openPayment(it.url) }, ::onPayFailed))
    }

    private fun activate(product: ProductCatalogItemViewObject.ProductCatalog, code: String) {
        disposables.add(voucherGateway.fetchVoucher(RedeemVoucher("", "", product.id.toString(), "", code))
            .subscribeOn(scheduling.io())
            .observeOn(scheduling.mainThread())
            .subscribe({ processing = false; view?.finishWithResult() }, {
                if (it is VoucherGateway.VoucherException.PhoneVerificationRequired) {
                    processing = false
                    view?.enablePayButton(false)
                    view?.openPhoneNumberVerification(::onPayClicked)
                } else onPayFailed(it)
            }))
    }

    private fun onPayFailed(error: Throwable) {
        processing = false
        view?.showError(error.message.orEmpty())
        view?.enablePayButton(true)
    }

    fun onRetryClicked() = onPayClicked()

    private fun onPurchaseState(state: PurchaseState) {
        processing = false
        when (state) {
            // paid: the dialog leads to the purchase's transaction page
            is PurchaseSuccess -> view?.showTargetParamDialog {
                view?.openTargetPayment(RecentTransaction.Success(state.transactionId))
                view?.finishWithResult()
            }
            is PurchasePending -> view?.finishWithResult()
            PurchaseFailed -> {
                view?.showMessage(R.string.error_failed_gpb_payment)
                view?.enablePayButton(true)
            }
        }
    }

    fun isProcessing() = processing

    fun onTermsOfServiceClicked() {
        view?.openTermsAndConditions()
    }

    fun onCheckoutVisible() = Unit

    fun onUpSellClicked(upSellInfo: UpSellInfo) {
        view?.openUpSell(upSellInfo)
    }

    fun onPaymentFinished() = Unit
}
