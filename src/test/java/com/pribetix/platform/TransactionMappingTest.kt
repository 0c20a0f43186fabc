/*
 * Maps a transaction history response and its filter options with mapToFilteredTransaction, and
 * checks one transaction paid by virtual account.
 */
package com.pribetix.platform

import com.pribetix.platform.gateway.responses.TransactionResponse
import com.pribetix.platform.gateway.responses.mapToFilteredTransaction
import com.squareup.moshi.Moshi
import entity.PaymentMethod
import entity.PaymentStatus
import org.junit.Assert.assertEquals
import org.junit.Test

class TransactionMappingTest {
    @Test
    fun transactionHistoryMapsTheItemTotalFromTheSubtotalAndThePaymentVia() {
        val response = Moshi.Builder().build().adapter(TransactionResponse::class.java).fromJson("""
            {"transactions": [
              {"id": 7, "guid": "ORD-7", "subtotal": 100000, "discount_amount": 20000, "total": 80000,
               "payment_method": "BCA", "payment_status": "created", "payment_via": "va",
               "va_number": "8801", "product_catalog": {"id": 3, "name": "Premier"},
               "voucher_detail": {"id": 1, "code": "HEMAT"}, "upsell_subscription": null}
             ],
             "filter_options": [{"scope": "last_30_days", "text": "Last 30 days"}]}
        """)!!

        val item = response.mapToFilteredTransaction()
        val transaction = item.transactions.single()

        // itemTotal is taken from subtotal, not from total. Subtotal 100000 minus discount_amount
        // 20000 gives the total 80000, which is kept separately as a Float.
        assertEquals(100000.0, transaction.itemTotal, 0.0)
        assertEquals(80000f, transaction.total)
        assertEquals("Premier", transaction.productCatalog.name)
        // A payment_via of va selects VirtualAccount, and a payment_status of created maps to
        // PENDING. va_number becomes the account number and payment_method the last field, with an
        // empty string in the second.
        assertEquals(PaymentMethod.VirtualAccount(PaymentStatus.PENDING, "", "8801", "BCA"), transaction.paymentMethod)
        assertEquals("HEMAT", transaction.voucherInfo!!.code)
        // A filter option's id is taken from its scope.
        assertEquals("last_30_days", item.filterOptions.single().id)
    }
}
