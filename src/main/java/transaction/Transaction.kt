package transaction

/** A paid or pending order as the payment page ends with it: what was bought, its amount and payment method. */
class Transaction(private val product: Product, private val amount: Long, private val paymentMethod: String) {
    fun product(): Product = product
    fun amount(): Long = amount
    fun paymentMethod(): String = paymentMethod

    /** The product catalogue of the order. */
    class Product(private val id: Long, private val name: String) {
        fun id(): Long = id
        fun name(): String = name
    }
}
