package com.pribetix.android.voucher.promo.presentation

import com.pribetix.android.voucher.promo.ui.Promo
import com.pribetix.platform.gateway.responses.VoucherPromoResponse
import com.pribetix.platform.gateway.responses.toVoucherPromoList

/** The vouchers the server lists, as the promo screens show them. */
fun VoucherPromoResponse.toPromos(): List<Promo> = vouchers.toVoucherPromoList().map {
    Promo(it.title, it.image, it.endDate, it.description, it.ruleDescription, it.productCatalogId,
        it.productCatalogFullName, it.code, it.tnc, it.productCatalogPrice, it.reducedPrice)
}
