package com.pribetix.android.v4.checkout

import com.pribetix.android.v4.productcatalogue.presentation.ProductCatalogueActivity
import com.pribetix.android.v4.productcatalogue.presentation.ProductCatalogueViewObject
import com.pribetix.android.v4.productcatalogue.presentation.ProductCatalogueViewObjectKt
import com.pribetix.domain.entity.toProducts
import com.pribetix.platform.api.MySubscriptionApi
import com.pribetix.platform.api.VoucherApi
import com.pribetix.platform.gateway.responses.Voucher
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import usecase.LoadProductCatalogUseCase

/** The server knows the voucher, but for another package. */
internal class OtherProductVoucher : Exception()

/**
 * The package's voucher under [code]: the server checks the code for this package; a code it does
 * not know (404), or one already used (not among the package's vouchers left), fails.
 */
internal fun VoucherApi.voucherFor(code: String, productId: Long): Single<Voucher> =
    getVoucherDetail(code, productId.toString()).flatMap { detail ->
        if (detail.productCatalogs.none { it.id == productId }) Single.error(OtherProductVoucher())
        else getAvailableProductVoucher(productId).map { list -> list.vouchers.first { it.code == code } }
    }

/**
 * The older checkout's presenter: the package (found among those on sale, or an earlier order's),
 * a voucher the server gives for it taken off the total, and a new order for that total opened on
 * the payment page; signed out, the user signs in before paying.
 */
class CheckoutPresenter(
    private val loadProducts: LoadProductCatalogUseCase,
    private val voucherApi: VoucherApi,
    private val transactionApi: MySubscriptionApi,
    private val checkoutApi: CheckoutApi,
    private val isSignedIn: () -> Boolean
) : CheckoutContract.Presenter {
    private var view: CheckoutContract.View? = null
    private var product: ProductCatalogueViewObject.ProductContentViewObject? = null
    private var voucher: Voucher? = null
    private var transactionId: String? = null
    private val disposables = CompositeDisposable()

    override fun attachView(view: CheckoutContract.View) {
        this.view = view
    }

    override fun loadProduct(productId: Long) = load(productId, null)

    override fun loadProductWithVoucher(productId: Long, voucherCode: String) = load(productId, voucherCode)

    private fun load(productId: Long, voucherCode: String?) {
        view?.showLoading()
        disposables.add(loadProducts.execute(0L, null)
            .map { result -> ProductCatalogueViewObjectKt.convertToViewObject(result.catalogs.toProducts()).flatMap { it.content }.first { it.productId == productId } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view?.hideLoading()
                show(it)
                if (voucherCode != null) applyVoucher(voucherCode)
            }, {
                view?.hideLoading()
                if (it is NoSuchElementException) view?.showErrorWithoutRetry() else view?.showErrorWithRetry()
            }))
    }

    private fun show(product: ProductCatalogueViewObject.ProductContentViewObject) {
        this.product = product
        voucher = null
        view?.showProduct(product)
        view?.showEnableVoucherSection()
    }

    /** An earlier order: its package at its total; a missing one goes back to the package list. */
    override fun loadTransaction(transactionGuid: String) {
        view?.showLoading()
        disposables.add(transactionApi.getTransactionDetail(transactionGuid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ detail ->
                view?.hideLoading()
                transactionId = detail.id.toString()
                show(ProductCatalogueViewObject.ProductContentViewObject(detail.productCatalog.name, detail.description.orEmpty(),
                    detail.productCatalog.id, detail.total.toDouble()))
            }, {
                view?.hideLoading()
                if (it is HttpException && it.code() == 404) {
                    view?.navigateToProductCatalogueScreen(ProductCatalogueActivity.SnackBarMessage.TRANSACTION_IS_FAILED)
                } else {
                    view?.showErrorWithRetry()
                }
            }, {
                view?.hideLoading()
                view?.navigateToProductCatalogueScreen(ProductCatalogueActivity.SnackBarMessage.TRANSACTION_IS_FAILED)
            }))
    }

    /** An earlier order without a voucher is paid as it is; otherwise a new order is made for the total, with the voucher. */
    override fun onPayClicked() {
        val product = product ?: return
        if (!isSignedIn()) {
            view?.navigateToLoginScreen()
            return
        }
        val earlier = transactionId
        if (earlier != null && voucher == null) {
            view?.navigateToPaymentScreen(earlier)
            return
        }
        val total = voucher?.reducedPrice ?: product.price.toLong()
        view?.showDialogLoading()
        val order = mapOf("product_name" to product.name, "product_catalog_id" to product.productId.toString(), "total" to total.toString())
        disposables.add(checkoutApi.createTransaction(voucher?.let { order + ("voucher_code" to it.code) } ?: order)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view?.hideDialogLoading()
                view?.navigateToPaymentScreen((it.getValue("id") as Number).toLong().toString())
            }, {
                view?.hideDialogLoading()
                view?.showErrorMessage()
            }))
    }

    override fun onTermsClicked() {
        view?.navigateToTermsAndCondition()
    }

    override fun onEnableVoucherClicked() {
        view?.showInputVoucherSection()
    }

    override fun onRemoveVoucherClicked() {
        voucher = null
        view?.showEnableVoucherSection()
        product?.let { view?.changeTotalAmount(it.price) }
    }

    /** The voucher the server gives for this package, taken off the total. */
    override fun applyVoucher(voucherCode: String) {
        val product = product ?: return
        if (voucherCode.isBlank()) return
        view?.showLoading()
        disposables.add(voucherApi.voucherFor(voucherCode, product.productId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view?.hideLoading()
                voucher = it
                view?.showAppliedVoucherSection(it.code, it.amount.toDouble())
                view?.changeTotalAmount(it.reducedPrice.toDouble())
            }, {
                view?.hideLoading()
                when {
                    it is OtherProductVoucher -> view?.showInvalidProductCatalogue()
                    it is NoSuchElementException || (it is HttpException && it.code() == 404) -> view?.showInvalidVoucherCode()
                    else -> view?.showUnknownErrorApplyVoucher(it.message.orEmpty())
                }
            }))
    }

    override fun onCancelInputVoucherClicked() {
        view?.showEnableVoucherSection()
    }

    /** Signing in was asked for by pay, so paying goes on. */
    override fun onLoginSuccess() = onPayClicked()

    override fun onViewResumed(transactionFlowId: String, referrer: String) = Unit
}
