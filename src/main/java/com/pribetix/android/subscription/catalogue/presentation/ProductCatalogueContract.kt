/*
 * Defines the presenter and view roles of the product catalogue screen. The view passes itself to
 * the presenter through attachView, together with an optional title and the access source, and
 * calls detachView when it is done. User actions such as buy, free-trial, product-info, geoblock
 * and active-package clicks go to the presenter. The presenter answers through View calls that
 * render the list, toggle loading, show errors or snackbars, and move to the checkout, login or
 * subscription screens.
 */
package com.pribetix.android.subscription.catalogue.presentation

import com.pribetix.android.payment.presentation.TargetPaymentParams
import com.pribetix.android.subscription.checkout.CheckoutContentAccess

interface ProductCatalogueContract {

  interface Presenter {

    fun attachView(
      view: View,
      title: String?,
      source: ProductCatalogueActivity.AccessSource
    )

    fun detachView()

    fun loadData(
      contentType: String?,
      contentTypeId: Long
    )

    fun startScreen(
      referrer: String,
      targetPaymentParams: TargetPaymentParams
    )

    fun handleDrmSupport()

    fun handleBuyClick(
      item: ProductCatalogueViewObject.ProductContentViewObject,
      contentId: Long,
      contentType: String?
    )

    fun handleFreeTrialClick(productId: Long)

    fun handleProductInfoClick(item: ProductCatalogueViewObject.ProductInfo)

    fun loadSnackbar(snackBarMessage: ProductCatalogueActivity.SnackBarMessage?)

    fun updateLoginResult(isSuccess: Boolean)

    fun handleGeoblock()

    fun handleGeoblockClick(action: GeoblockBottomSheetAction)

    fun handleActivePackagesClick()
  }

  interface View {

    fun showList(data: List<ProductCatalogueViewObject>)

    fun makeListVisible()

    fun goToCheckoutPage(
      item: ProductCatalogueViewObject.ProductContentViewObject?,
      transactionFlowUuid: String?,
      contentAccess: CheckoutContentAccess
    )

    fun showProductInfo(item: ProductCatalogueViewObject.ProductInfo?)

    fun setResultOK()

    fun closeScreen()

    fun goToLoginPage()

    fun showTransactionIsFailedOnSnackbar()

    fun showNoNetworkError()

    fun showGeoblockBottomSheet()

    fun goToMySubscription()

    fun showLoading(isShown: Boolean)
  }

  /**
   * Choices the user can make on the geoblock bottom sheet; the view reports the chosen value
   * through handleGeoblockClick.
   */
  enum class GeoblockBottomSheetAction {
    PURCHASED, LATER
  }
}
