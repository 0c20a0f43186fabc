/*
 * Declares the domain contract for payment transactions. It covers creating and reading a
 * transaction, applying a voucher and fetching payment URLs, and defines FailedToCreateTransaction
 * as its error type.
 */
package com.pribetix.domain.gateway

import com.pribetix.domain.usecase.GetPaymentUrlUseCase
import io.reactivex.Single
import transaction.CreateTransactionRequest
import transaction.TransactionRequest
import voucher.AppliedVoucher

interface TransactionGateway {
    /**
     * The exception overrides message with the value given to its constructor, which may be null.
     */
    class FailedToCreateTransaction(
            override val message: String?
    ) : Exception()

    fun createTransaction(
            packageId: String,
            paymentMethodId: String,
            voucherCode: String,
            paymentChannel: String
    ): CreateTransactionRequest

    fun getTransaction(transactionId: String): TransactionRequest

    fun applyVoucher(
            transactionId: String,
            voucherCode: String
    ): Single<AppliedVoucher>

    fun getPaymentUrl(transactionId: String): TransactionRequest

    fun getSpecificPaymentUrl(
            transactionId: String,
            paymentRequest: GetPaymentUrlUseCase.SpecificPaymentRequest?
    ): TransactionRequest
}
