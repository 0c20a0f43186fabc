/*
 * Groups receipt-handling failures under one sealed type with a subclass per stage: querying the
 * purchase, fetching metadata, sending the receipt, cancelling during sending, and deleting
 * metadata. Each subclass fixes its own message and keeps the underlying cause, so a when over
 * this type can be exhaustive.
 */
package com.pribetix.android.inapppurchase

sealed class ReceiptHandlingException(message: String, cause: Throwable) : Exception(message, cause) {

    class QueryPurchaseException(override val cause: Throwable) : ReceiptHandlingException(
        message = "Failed on handling receipt query purchase",
        cause = cause
    ) {
        /**
         * Overriding message with the same text makes the property return that fixed string, and
         * every sibling does the same.
         */
        override val message: String? = "Failed on handling receipt query purchase"
    }

    class FetchingMetadataException(override val cause: Throwable) : ReceiptHandlingException(
        message = "Failed on handling receipt fetching metadata",
        cause = cause
    ) {
        override val message: String? = "Failed on handling receipt fetching metadata"
    }

    class SendReceiptException(override val cause: Throwable) : ReceiptHandlingException(
        message = "Failed on handling receipt send process",
        cause = cause
    ) {
        override val message: String? = "Failed on handling receipt send process"
    }

    /**
     * Unlike its siblings, this subclass accepts only an Exception as its cause and re-exposes it
     * as a non-null Throwable.
     */
    class SendReceiptCancellation(cause: Exception) : ReceiptHandlingException(
        message = "Cancellation on handling receipt process",
        cause = cause
    ) {
        override val cause: Throwable = cause
        override val message: String? = "Cancellation on handling receipt process"
    }

    class DeleteMetadataException(override val cause: Throwable) : ReceiptHandlingException(
        message = "Failed on handling receipt delete metadata",
        cause = cause
    ) {
        override val message: String? = "Failed on handling receipt delete metadata"
    }
}
