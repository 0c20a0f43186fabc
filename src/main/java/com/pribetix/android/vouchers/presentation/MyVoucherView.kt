/*
 * Declares what the my-vouchers screen must do for its presenter: show voucher items, loading and
 * error states, and move the user to login, checkout, profile updates, partner retail or promo
 * pages.
 */
package com.pribetix.android.vouchers.presentation

import com.pribetix.android.voucher.promo.ui.Promo
import com.pribetix.android.voucher.ui.VoucherListItem

/** The my-vouchers screen, as its presenter drives it. */
interface MyVoucherView {
    fun showVoucherItems(items: List<VoucherListItem>)
    fun showLoading()
    fun hideLoading()
    fun showConnectionError()
    fun showGeneralVoucherError(message: String)
    fun showSubsLimitError(errorMessage: String)
    fun showRedeemedDialog(redirectUrl: String)
    /**
     * redirectUrl is nullable here but not in showRedeemedDialog, so the success screen must
     * handle having no link.
     */
    fun goToRedemptionSuccess(productName: String, expiredDate: String, redirectUrl: String?)
    fun goToCheckout(withVoucherCode: String, withProductId: Long)
    fun goToLoginPage()
    fun goToPersonalDataForm(formUrl: String)
    fun goToPhoneNumberUpdate(message: String)
    fun goToAgeGenderUpdate(message: String)
    fun goToPartnerRetail()
    fun goToVoucherPromoPage()
    fun goToPromoTnC(promo: Promo)
}
