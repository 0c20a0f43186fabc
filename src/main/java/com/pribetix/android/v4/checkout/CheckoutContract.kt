/*
 * Declares both sides of the older checkout screen: what the presenter drives on the view, and the
 * calls the screen makes into the presenter. In CheckoutPresenter, pay creates a new order whose
 * id opens the payment page, unless an earlier order without a voucher can be paid as it is.
 */
package com.pribetix.android.v4.checkout

import com.pribetix.android.v4.productcatalogue.presentation.ProductCatalogueActivity
import com.pribetix.android.v4.productcatalogue.presentation.ProductCatalogueViewObject

/** The older checkout: one package, its total with or without a voucher, and the order paid on the payment page. */
interface CheckoutContract {
    interface View {
        fun showProduct(productContentViewObject: ProductCatalogueViewObject.ProductContentViewObject)
        /**
         * The dialog loader covers creating the order on pay. The showLoading pair below covers
         * loading the package and checking a voucher.
         */
        fun showDialogLoading()
        fun hideDialogLoading()
        fun showErrorWithRetry()
        /**
         * Used when the package is not among those on sale, where a retry would find nothing.
         */
        fun showErrorWithoutRetry()
        fun showErrorMessage()
        fun showLoading()
        fun hideLoading()
        fun navigateToTermsAndCondition()
        fun navigateToLoginScreen()
        fun navigateToPaymentScreen(transactionGuid: String)
        fun navigateToProductCatalogueScreen(snackBarMessage: ProductCatalogueActivity.SnackBarMessage)
        fun showEnableVoucherSection()
        fun showInputVoucherSection()
        /**
         * discountAmount is the voucher's amount. The new total comes separately through
         * changeTotalAmount.
         */
        fun showAppliedVoucherSection(voucherCode: String, discountAmount: Double)
        fun showInvalidVoucherCode()
        fun showInvalidProductCatalogue()
        fun showInvalidTransaction()
        fun showTransactionNotFound()
        fun showUnknownErrorApplyVoucher(message: String)
        fun changeTotalAmount(totalAmount: Double)
        fun promptFinishDialog()
    }

    interface Presenter {
        fun attachView(view: View)
        fun loadProduct(productId: Long)
        fun loadProductWithVoucher(productId: Long, voucherCode: String)
        fun loadTransaction(transactionGuid: String)
        fun onPayClicked()
        fun onTermsClicked()
        fun onEnableVoucherClicked()
        fun onRemoveVoucherClicked()
        fun applyVoucher(voucherCode: String)
        fun onCancelInputVoucherClicked()
        fun onLoginSuccess()
        fun onViewResumed(transactionFlowId: String, referrer: String)
    }
}
