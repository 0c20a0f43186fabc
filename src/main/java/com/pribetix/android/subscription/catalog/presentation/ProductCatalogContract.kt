/*
 * Declares the two sides of the product catalog screen. The Presenter receives lifecycle, loading
 * and click calls. The View exposes the rendering, error and navigation actions the presenter can
 * request.
 */
package com.pribetix.android.subscription.catalog.presentation

import com.pribetix.android.payment.presentation.RecentTransaction
import com.pribetix.android.payment.presentation.TargetPaymentParams
import com.pribetix.android.subscription.checkout.CheckoutContentAccess

interface ProductCatalogContract {

  interface Presenter {
    fun attachView(view: View, title: String?, source: ProductCatalogActivity.AccessSource)

    fun detachView()

    fun loadData(contentType: String?, contentId: Long)

    fun startScreen(screen: String, params: TargetPaymentParams)

    fun updateLoginResult(result: Boolean)

    fun handleProductInfoClick(productInfo: ProductCatalogItemViewObject.ProductInfo)

    fun handleBuyClick(
      productCatalog: ProductCatalogItemViewObject.ProductCatalog,
      premiumVideoId: Long,
      origin: String?
    )

    fun handleFreeTrialClick(premiumVideoId: Long)

    fun handleActivePackagesClick()

    fun handleGeoblockClick(action: GeoblockBottomSheetAction)

    fun handleDrmSupport()

    fun handleGeoblock()

    /**
     * The message parameter is nullable, so callers may pass null.
     */
    fun loadSnackbar(snackBarMessage: ProductCatalogActivity.SnackBarMessage?)
  }

  interface View {

    fun showProductInfo(productInfo: ProductCatalogItemViewObject.ProductInfo)

    fun showList(viewObjectList: List<ProductCatalogItemViewObject>)

    fun showLoading(isLoading: Boolean)

    fun showErrorMessage(messageId: Int)

    fun showNoNetworkError()

    fun closeScreen()

    fun goToLoginPage()

    fun goToMySubscription()

    fun setResultOK()

    fun finish()

    fun goToCheckoutPage(
      item: ProductCatalogItemViewObject.ProductCatalog,
      transactionFlowUuid: String,
      contentAccess: CheckoutContentAccess
    )

    /**
     * The parameter type allows only the success case of RecentTransaction. The failure case is
     * reported through showTransactionIsFailedOnSnackbar.
     */
    fun goToTargetPage(targetPaymentParams: RecentTransaction.Success)

    fun launchInAppBilling()

    fun showGeoblockBottomSheet()

    fun makeListVisible()

    fun showTransactionIsFailedOnSnackbar()
  }

  /**
   * These are the two outcomes a geoblock bottom sheet can report back through
   * handleGeoblockClick.
   */
  enum class GeoblockBottomSheetAction {
    PURCHASED,
    LATER
  }
}
