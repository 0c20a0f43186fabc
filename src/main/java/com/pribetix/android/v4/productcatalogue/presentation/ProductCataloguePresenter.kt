package com.pribetix.android.v4.productcatalogue.presentation

import android.util.Log
import com.pribetix.android.payment.presentation.TargetPaymentParams
import com.pribetix.domain.entity.toProducts
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import tracking.ProductCatalogTracker
import usecase.GeoBlockChecker
import usecase.LoadProductCatalogUseCase

/**
 * The older package list's presenter: the packages on sale from the server (for a video or a live
 * stream when it opens for one) under the header and the voucher banner; a package bought signed in
 * goes to checkout in a new transaction flow, signed out to sign-in first. No call of the server
 * lists free trials, so none are listed; a tap on one is tracked.
 */
class ProductCataloguePresenter(
    private val loadProducts: LoadProductCatalogUseCase,
    private val geoBlock: GeoBlockChecker,
    private val isSignedIn: () -> Boolean,
    private val tracker: ProductCatalogTracker
) : ProductCatalogueContract.Presenter {
    private var view: ProductCatalogueContract.View? = null
    private val disposables = CompositeDisposable()

    override fun attachView(view: ProductCatalogueContract.View) {
        this.view = view
    }

    override fun detachView() {
        disposables.clear()
        view = null
    }

    override fun checkIsLoggedIn() {
        if (!isSignedIn()) view?.goToLoginPage()
    }

    override fun handleGeoblock() {
        disposables.add(geoBlock.execute()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ blocked -> if (blocked) view?.showGeoblockBottomSheet() }, { Log.w(TAG, "geo check", it) }))
    }

    override fun loadProductCatalogue(contentType: String?, contentTypeId: Long) {
        view?.showLoading(true)
        disposables.add(loadProducts.execute(contentTypeId, contentType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view?.showLoading(false)
                view?.showList(listOf(ProductCatalogueViewObject.ProductCatalogueHeader(),
                    ProductCatalogueViewObject.ProductCatalogueVoucherBanner()) + ProductCatalogueViewObjectKt.convertToViewObject(it.catalogs.toProducts()))
            }, {
                view?.showLoading(false)
                Log.w(TAG, "packages", it)
            }))
    }

    override fun loadSnackbar(snackBarMessage: ProductCatalogueActivity.SnackBarMessage?) {
        if (snackBarMessage == ProductCatalogueActivity.SnackBarMessage.TRANSACTION_IS_FAILED) {
            view?.showTransactionIsFailedOnSnackbar()
        }
    }

    /** The general settings come with the packages from the server: nothing more to load. */
    override fun loadGeneralSetting() = Unit

    /** No call of the server lists free trials. */
    override fun loadFreeTrialList() = Unit

    override fun handleBuyClick(item: ProductCatalogueViewObject.ProductContentViewObject) {
        if (isSignedIn()) view?.goToCheckoutPage(item, UUID.randomUUID().toString()) else view?.goToLoginPage()
    }

    override fun handleFreeTrialClick(id: Long) = tracker.trackFreeTrialClick(id)

    override fun handleVoucherBannerClick() {
        view?.goToMyVoucher()
    }

    override fun startScreen(referrer: String?, targetPaymentParams: TargetPaymentParams) {
        Log.d(TAG, "opened from $referrer")
    }

    private companion object {
        const val TAG = "ProductCatalogue"
    }
}
