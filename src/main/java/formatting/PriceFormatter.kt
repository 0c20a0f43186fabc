/*
 * Formats prices with '.' between thousands through DecimalFormat. formatPrice first truncates the
 * Double to an Int, so 49000.9 shows as 49.000.
 */
package formatting

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/** Whole rupiah with dots between thousands: 49000 -> "49.000". */
object PriceFormatter {
    fun format(amount: Int): String =
        DecimalFormat("#,###", DecimalFormatSymbols(Locale.US).apply { groupingSeparator = '.' }).format(amount)

    /** Checkout's prices, "Rp49.000". */
    fun formatPrice(context: android.content.Context, price: Double): String =
        context.getString(com.pribetix.android.R.string.formatted_price, format(price.toInt()))
}
