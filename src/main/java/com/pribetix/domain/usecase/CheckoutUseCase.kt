/*
 * Declares the checkout contract: replacing cart items, RxJava `Single` streams that each deliver
 * one `CheckoutResult` or an error, and direct calls for payments, transactions and vouchers. The
 * nested sealed `CheckoutResult` tree lists every outcome a consumer must handle.
 * `GPayEnablePolicy` folds two flags into one Google Pay check.
 */
package com.pribetix.domain.usecase

import commerce.AppliedVoucherInfo
import commerce.CartItem
import commerce.CheckoutInfo
import commerce.ProductCatalog
import io.reactivex.Single
import payment.PaymentResult
import paymentmethod.PaymentMethod.PaymentParams
import transaction.Transaction
import transaction.TransactionDetail

interface CheckoutUseCase {
    fun updateCartItems(products: List<CartItem>, clearFirst: Boolean)
    /**
     * A `Single` emits exactly one value or one error, so subscribers see one result per
     * subscription and need a new subscription to see another.
     */
    fun observeCheckoutResult(): Single<CheckoutResult>
    /**
     * Narrowed to `VoucherRequirement`, so callers only need to handle `Required` and
     * `Unnecessary`.
     */
    fun observeVoucherRequirement(): Single<CheckoutResult.VoucherRequirement>
    /**
     * Unlike the two observe methods, this method and those below return their values directly
     * rather than through a `Single`.
     */
    fun createPayment(productId: Long, paymentParams: PaymentParams): PaymentResult
    fun createTransaction(gPayToken: String, productId: String): Transaction
    fun getTransactionDetail(transactionGuid: String): TransactionDetail
    fun applyVoucher(voucherCode: String, transactionGuid: String)
    fun cancelTransaction(transactionGuid: String): Transaction

    data class GPayEnablePolicy(val isEnabled: Boolean, val isSKUValid: Boolean) {
        // Google Pay is usable only when it is enabled and the SKU is valid.
        val checkoutInfo: Boolean
            get() = isEnabled && isSKUValid
    }

    /**
     * Has no message or cause, so callers can identify it only by its type.
     */
    class TransactionIsNotCreated : Exception()

    /**
     * Sealed at every level, so an exhaustive `when` must cover all nested cases, and adding a
     * case breaks such `when` expressions until they handle it.
     */
    sealed class CheckoutResult {
        sealed class ProductResult : CheckoutResult() {
            data class Failed(val productId: String) : ProductResult()
            data class Blocked(val message: String?) : ProductResult()
        }

        /**
         * Each subclass overrides `checkoutInfo`, so code can read it from the parent type without
         * matching the specific case.
         */
        sealed class CheckoutInfoFailure(open val checkoutInfo: CheckoutInfo) : CheckoutResult() {
            data class Failed(
                override val checkoutInfo: CheckoutInfo,
                val errorMessage: String,
            ) : CheckoutInfoFailure(checkoutInfo)

            data class Success(
                override val checkoutInfo: CheckoutInfo,
                val cancelledVoucherInfo: AppliedVoucherInfo? = null,
            ) : CheckoutInfoFailure(checkoutInfo)
        }

        sealed class CheckoutInfoResult(open val checkoutInfo: CheckoutInfo) : CheckoutResult() {
            data class Success(
                override val checkoutInfo: CheckoutInfo,
                val appliedVoucherInfo: AppliedVoucherInfo,
            ) : CheckoutInfoResult(checkoutInfo)

            data class Failed(
                override val checkoutInfo: CheckoutInfo,
                val errorMessage: String,
                val errorCode: String,
                val voucherCode: String,
            ) : CheckoutInfoResult(checkoutInfo)
        }

        sealed class VoucherRequirement : CheckoutResult() {
            data class Required(val checkoutInfo: CheckoutInfo) : VoucherRequirement()

            data class Unnecessary(val checkoutInfo: CheckoutInfo) : VoucherRequirement()
        }

        /**
         * `Initial`, `Pending` and `Done` are singleton objects matched by identity, and only
         * `Failed` carries a transaction guid.
         */
        sealed class TransactionResult : CheckoutResult() {
            object Initial : TransactionResult()
            object Pending : TransactionResult()
            object Done : TransactionResult()
            data class Failed(val transactionGuid: String) : TransactionResult()
        }

        data class Success(val checkoutInfo: CheckoutInfo) : CheckoutResult()
        data class NotLoggedIn(val productCatalog: ProductCatalog) : CheckoutResult()
        data class NeedPersonalData(val formUrl: String) : CheckoutResult()
        /**
         * `Empty` and `Dismissed` carry no data.
         */
        object Empty : CheckoutResult()
        object Dismissed : CheckoutResult()
    }
}
