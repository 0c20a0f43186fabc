package com.pribetix.android.voucher.promo.presentation

import com.pribetix.android.voucher.promo.ui.VoucherPromoActivity

/** The promo screen, as its pages drive it. */
interface VoucherPromoView {
    fun showPage(pageType: VoucherPromoActivity.PageType)

    fun onVoucherSelected(voucherCode: String, productId: Long)
}
