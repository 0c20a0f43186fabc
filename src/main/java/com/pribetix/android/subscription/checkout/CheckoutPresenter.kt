package com.pribetix.android.subscription.checkout

import billing.InAppPurchaseHandler
import billing.PurchaseFailed
import billing.PurchasePending
import billing.PurchaseState
import billing.PurchaseSuccess
import checkout.CheckoutView
import com.pribetix.android.R
import com.pribetix.android.subscription.catalog.presentation.ProductCatalogItemViewObject
import com.pribetix.android.subscription.catalog.presentation.convertToViewObject
import com.pribetix.android.v4.checkout.OtherProductVoucher
import com.pribetix.android.v4.checkout.voucherFor
import com.pribetix.platform.api.VoucherApi
import io.reactivex.disposables.CompositeDisposable
import retrofit2.HttpException
import schedulers.SchedulerProvider
import upsell.UpSellInfo
import usecase.LoadProductCatalogUseCase

/**
 * Checkout of one package: shows the package (given, or found by id among those on sale) with the
 * voucher it was opened with taken off the total, and pays for it through Play Billing; signed out,
 * the user signs in first.
 */
class CheckoutPresenter(
    private val loadProducts: LoadProductCatalogUseCase,
    private val voucherApi: VoucherApi,
    private val purchases: InAppPurchaseHandler,
    private val isSignedIn: () -> Boolean,
    private val scheduling: SchedulerProvider
) {
    var contentAccess: CheckoutContentAccess? = null
    var paymentFilter: String? = null
    private var view: CheckoutView? = null
    private var product: ProductCatalogItemViewObject.ProductCatalog? = null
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
        if (product != null) return show(product, voucherCode)
        view.showLoading()
        disposables.add(loadProducts.execute(0L, null)
            .map { result -> result.catalogs.convertToViewObject().flatMap { it.catalogs }.first { it.id.toString() == productId } }
            .subscribeOn(scheduling.io())
            .observeOn(scheduling.mainThread())
            .subscribe({ this.view?.dismissLoading(); show(it, voucherCode) }, {
                this.view?.dismissLoading()
                if (it is NoSuchElementException) this.view?.showMessage(R.string.product_not_on_sale)
                else this.view?.showError(it.message.orEmpty())
            }))
    }

    private fun show(product: ProductCatalogItemViewObject.ProductCatalog, voucherCode: String?) {
        show(product)
        if (!voucherCode.isNullOrBlank()) applyVoucher(product, voucherCode)
    }

    /** As the older checkout: the voucher the server gives for this package, taken off the total. */
    private fun applyVoucher(product: ProductCatalogItemViewObject.ProductCatalog, voucherCode: String) {
        disposables.add(voucherApi.voucherFor(voucherCode, product.id)
            .subscribeOn(scheduling.io())
            .observeOn(scheduling.mainThread())
            .subscribe({ view?.showTotalPrice(it.reducedPrice.toDouble()) }, {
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

    /** Hands the package to Play Billing. */
    fun onPayClicked() {
        val product = product ?: return
        processing = true
        view?.disablePayButton()
        purchases.setSku(InAppPurchaseHandler.SkuInfo("subs", product.id.toString(), listOfNotNull(product.googleProductId)))
        view?.startInAppPurchase()
    }

    fun onRetryClicked() = onPayClicked()

    private fun onPurchaseState(state: PurchaseState) {
        processing = false
        when (state) {
            is PurchaseSuccess -> view?.finishWithResult()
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
