package model

import domain.VoucherPromo
import entity.ProductCatalog
import java.util.Date

/** A checked voucher: until when it runs, what kind of discount, and the packages it is for. */
data class VoucherDetail(
    val voucherId: Long,
    val expiredDate: Date,
    val discountType: VoucherDetailType,
    val productCatalogs: List<ProductCatalog>,
    val vouchers: List<VoucherPromo>?
) {
    enum class VoucherDetailType { SALE_PRICE, ACTIVATION }
}
