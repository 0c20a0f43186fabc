package conversion

/** Prices come as decimals; the app shows whole rupiah. */
object AmountConverter {
    fun toInt(amount: Float): Int = amount.toInt()
}
