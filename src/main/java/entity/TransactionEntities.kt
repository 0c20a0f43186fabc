package entity

/** A page of the user's transactions with the filters the server offers. */
data class ShortItem(
    val transactions: List<Transaction>,
    val filterOptions: List<DataFilterOption>
)

/** One filter of the transaction history: its label and the id sent back as the filter. */
data class DataFilterOption(val label: String, val id: String)

/** A bought product catalogue (package) as the app shows it. */
data class ProductCatalog(val id: Long, val name: String)

/** One payment transaction of the user. */
data class Transaction(
    val id: Long,
    val orderInfo: String,
    val productCatalog: ProductCatalog,
    val itemTotal: Double,
    val total: Float,
    val paymentMethod: PaymentMethod,
    val voucherInfo: VoucherInfo?,
    val paymentExpiredDate: String,
    val paymentDate: String,
    val localizedStatus: String,
    val upsellInfo: UpSellInfo?,
    val redirectUrl: String,
    val description: String,
    val maskedCCNumber: String,
    val vat: Float
)

enum class PaymentStatus { SUCCESS, FAILED, PENDING, PROCESSING, UNKNOWN }

/** How a transaction is paid, with its status. */
sealed class PaymentMethod {
    abstract val status: PaymentStatus
    abstract val paymentMethodName: String

    data class CreditCard(override val status: PaymentStatus, override val paymentMethodName: String) : PaymentMethod()

    data class VirtualAccount(
        override val status: PaymentStatus,
        val bankLogo: String?,
        val bankAccountNumber: String,
        override val paymentMethodName: String
    ) : PaymentMethod()

    data class BalanceOrCc(override val status: PaymentStatus, override val paymentMethodName: String) : PaymentMethod()

    data class Other(override val status: PaymentStatus, override val paymentMethodName: String) : PaymentMethod()
}

/** A suggested upgrade shown with a transaction. */
data class UpSellInfo(
    val title: String,
    val description: String,
    val url: String,
    val shouldVerifyPhoneNumber: Boolean
)

/** The voucher used on a transaction. */
data class VoucherInfo(val id: Long, val code: String)
