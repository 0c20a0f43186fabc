package com.pribetix.android.voucher.ui

import com.pribetix.android.voucher.promo.ui.Promo

/** The rows of the my-vouchers list. */
sealed class VoucherListItem {
    /** The code field with its redeem button; an event carries the code typed in. */
    data class RedeemCode(val code: String) : VoucherListItem()

    /** A voucher of the user's that gives a package when redeemed. */
    data class VoucherCode(val voucher: Promo) : VoucherListItem()

    /** Buying a voucher at the partner shops. */
    data class BuyVoucher(val promos: List<Promo>) : VoucherListItem()

    /** The promos' heading, which opens the promo page. */
    object PromoTitle : VoucherListItem()

    /** A promo: a voucher that lowers a package's price at checkout. */
    data class PromoList(val promo: Promo) : VoucherListItem()
}
