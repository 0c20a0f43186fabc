/*
 * Declares what the checkout screen does for its presenter. It shows the product, payment options,
 * tax, total price, errors and loading, and it enables or disables the pay button. It also opens
 * follow-up screens such as login, payment, phone verification, the personal data form, up-sell,
 * the paywall and the in-app purchase.
 */
package checkout

import androidx.annotation.StringRes
import com.pribetix.android.payment.presentation.RecentTransaction
import com.pribetix.android.subscription.catalog.presentation.ProductCatalogItemViewObject
import com.pribetix.android.subscription.checkout.CheckoutOption
import upsell.UpSellInfo

/** The checkout screen, as its presenter drives it. */
interface CheckoutView {
    fun showProduct(productCatalog: ProductCatalogItemViewObject.ProductCatalog)
    fun hideSummary()
    fun showEducation()
    fun showOptions(options: List<CheckoutOption>)
    fun hideError()
    fun showError(message: String)
    fun showMismatchAccountDialog()
    fun showLoading()
    fun dismissLoading()
    fun disablePayButton()
    fun enablePayButton(isRetry: Boolean)
    fun showActivateState()
    fun startInAppPurchase()
    fun showHdcpWarning()
    fun showUpSell(upSellInfo: UpSellInfo)
    fun hideUpSell()
    fun showEmailVerificationDialog()
    fun openPersonalDataForm(formUrl: String)
    fun openPhoneNumberVerification(onSuccess: () -> Unit)
    fun openLogin()
    fun openTermsAndConditions()
    fun openPayment(paymentUrl: String)
    fun openPaywall()
    /**
     * goToTargetParam carries the presenter's action for the dialog to run.
     */
    fun showTargetParamDialog(goToTargetParam: () -> Unit)
    fun openTargetPayment(state: RecentTransaction)
    fun finishWithResult()
    fun openUpSell(upSellInfo: UpSellInfo)
    fun showInclusiveTax()
    /**
     * Inclusive tax takes no amount, while exclusive tax gets ppnValue to show.
     */
    fun showExclusiveTax(ppnValue: Float)
    fun showTotalPrice(price: Double)
    fun openHdcpSupport()
    fun clickUpSell()
    fun showMessage(@StringRes resId: Int)
}
