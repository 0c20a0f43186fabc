/*
 * Pairs the package list's view with its presenter: the presenter takes the view through
 * attachView, loads packages, settings and snackbars into it, and turns taps into the view's
 * navigation calls.
 */
package com.pribetix.android.v4.productcatalogue.presentation

import com.pribetix.android.payment.presentation.TargetPaymentParams

/** The older package list and its presenter. */
interface ProductCatalogueContract {
    interface View {
        fun showList(data: List<ProductCatalogueViewObject>)
        fun showLoading(isShown: Boolean)
        /**
         * transactionFlowUuid: in ProductCataloguePresenter, a new random UUID for each buy tap.
         */
        fun goToCheckoutPage(item: ProductCatalogueViewObject.ProductContentViewObject, transactionFlowUuid: String)
        fun goToLoginPage()
        fun goToMyVoucher()
        fun showGeoblockBottomSheet()
        fun showTransactionIsFailedOnSnackbar()
    }

    interface Presenter {
        fun attachView(view: View)
        fun detachView()
        fun checkIsLoggedIn()
        fun handleGeoblock()
        /**
         * A null contentType is passed on to the use case as is.
         */
        fun loadProductCatalogue(contentType: String?, contentTypeId: Long)
        fun loadSnackbar(snackBarMessage: ProductCatalogueActivity.SnackBarMessage?)
        fun loadGeneralSetting()
        fun loadFreeTrialList()
        fun handleBuyClick(item: ProductCatalogueViewObject.ProductContentViewObject)
        fun handleFreeTrialClick(id: Long)
        fun handleVoucherBannerClick()
        fun startScreen(referrer: String?, targetPaymentParams: TargetPaymentParams)
    }
}
