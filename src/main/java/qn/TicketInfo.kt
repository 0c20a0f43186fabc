package qn

/** A single-purchase ticket on sale for a live stream: its price and the products it is sold as. */
class TicketInfo(private val price: Double, private val productCount: Int) {
    fun price(): Double = price

    fun isMultiProduct(): Boolean = productCount > 1
}
