/*
 * Turns a VoucherResponse into the VoucherDetail model by converting the expiry from seconds to a
 * Date and the discount string to an enum, and by mapping the catalogs and the optional vouchers
 * through their own mappers.
 */
package com.pribetix.platform.gateway.responses

import model.VoucherDetail
import model.VoucherDetail.VoucherDetailType
import java.util.Date

fun VoucherResponse.mapToVoucherDetail(): VoucherDetail {
  // expiredDate is given in epoch seconds
  val expiredDate = Date(expiredDate * 1000L)

  // Only "activation" gives ACTIVATION, and every other string falls back to SALE_PRICE, the same
  // result as "value".
  val type = when (voucherType) {
    "value" -> VoucherDetailType.SALE_PRICE
    "activation" -> VoucherDetailType.ACTIVATION
    else -> VoucherDetailType.SALE_PRICE
  }

  val productCatalogList = productCatalogs.map { it.mapToProductCatalog() }
  // If vouchers is null, the result stays null rather than becoming an empty list.
  val voucherDetail = this.voucher?.let { it.toVoucherPromoList() }

  return VoucherDetail(
    voucherId = voucherId,
    expiredDate = expiredDate,
    discountType = type,
    productCatalogs = productCatalogList,
    vouchers = voucherDetail
  )
}
