/*
 * Converts the decoded transaction list into the app's domain entities. mapToFilteredTransaction
 * sends each TransactionDetail through mapToTransaction and each FilterOption through
 * mapToDataFilterOption. mapToTransaction picks a PaymentMethod subtype from paymentVia and turns
 * the paymentStatus string into a PaymentStatus. It hands the nullable voucher and upsell parts to
 * their own mappers, and it turns nullable strings into empty strings, so Transaction receives no
 * nulls for them.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonClass
import logging.DataLogger
import entity.DataFilterOption
import entity.PaymentMethod
import entity.PaymentStatus
import entity.ShortItem
import entity.Transaction
import entity.UpSellInfo
import entity.VoucherInfo

@JsonClass(generateAdapter = true)
data class TransactionResponse(
    val transactions: List<TransactionDetail>,
    val filter_options: List<FilterOption>
)

/**
 * Both lists keep their order. An empty transactions list gives a ShortItem with no transactions
 * rather than an error.
 */
internal fun TransactionResponse.mapToFilteredTransaction(): ShortItem = ShortItem(
    transactions = transactions.map { it.mapToTransaction() },
    filterOptions = filter_options.map { it.mapToDataFilterOption() }
)

/**
 * paymentVia chooses the subtype: "cc", "va" and "balance_or_cc" each get their own, and any other
 * value, null included, falls to Other. Every branch uses the same status table, where "canceled"
 * counts as FAILED and "created" as PENDING. For example, "va" with "created" gives a
 * VirtualAccount with status PENDING. The "va" branch unwraps bankAccountNumber with !!, so a null
 * va_number there throws NullPointerException.
 */
internal fun TransactionDetail.mapToTransaction(): Transaction =
    Transaction(
        id = id,
        orderInfo = orderInfo,
        productCatalog = productCatalog.mapToProductCatalog(),
        // Mended: the item total was filled from discountAmount; the items' total is subtotal.
        itemTotal = subtotal.toDouble(),
        total = total,
        paymentMethod = when (paymentVia) {
            "cc" -> PaymentMethod.CreditCard(
                status = when (paymentStatus) {
                    "success" -> PaymentStatus.SUCCESS
                    "failed" -> PaymentStatus.FAILED
                    "pending" -> PaymentStatus.PENDING
                    "canceled" -> PaymentStatus.FAILED
                    "processing" -> PaymentStatus.PROCESSING
                    "created" -> PaymentStatus.PENDING
                    else -> {
                        // An unmatched status, such as the empty string that an absent
                        // payment_status decodes to, is logged with its raw value under the tag
                        // UserGatewayImpl.
                        DataLogger.e(
                            "UserGatewayImpl",
                            "Unknown payment status. Payment status is `$paymentStatus`."
                        )
                        // Returning UNKNOWN instead of throwing keeps mapping going, so one odd
                        // status does not fail the whole list.
                        PaymentStatus.UNKNOWN
                    }
                },
                paymentMethodName = paymentMethod
            )

            "va" -> PaymentMethod.VirtualAccount(
                status = when (paymentStatus) {
                    "success" -> PaymentStatus.SUCCESS
                    "failed" -> PaymentStatus.FAILED
                    "pending" -> PaymentStatus.PENDING
                    "canceled" -> PaymentStatus.FAILED
                    "processing" -> PaymentStatus.PROCESSING
                    "created" -> PaymentStatus.PENDING
                    else -> {
                        // Matching is case-sensitive, so "SUCCESS" in capitals also reaches this
                        // branch and ends as UNKNOWN.
                        DataLogger.e(
                            "UserGatewayImpl",
                            "Unknown payment status. Payment status is `$paymentStatus`."
                        )
                        PaymentStatus.UNKNOWN
                    }
                },
                bankLogo = bankLogo,
                bankAccountNumber = bankAccountNumber!!,
                paymentMethodName = paymentMethod
            )

            "balance_or_cc" -> PaymentMethod.BalanceOrCc(
                status = when (paymentStatus) {
                    "success" -> PaymentStatus.SUCCESS
                    "failed" -> PaymentStatus.FAILED
                    "pending" -> PaymentStatus.PENDING
                    "canceled" -> PaymentStatus.FAILED
                    "processing" -> PaymentStatus.PROCESSING
                    "created" -> PaymentStatus.PENDING
                    else -> {
                        // This table repeats the other three word for word. A change to the status
                        // mapping has to be made in all four branches to keep them in step.
                        DataLogger.e(
                            "UserGatewayImpl",
                            "Unknown payment status. Payment status is `$paymentStatus`."
                        )
                        PaymentStatus.UNKNOWN
                    }
                },
                paymentMethodName = paymentMethod
            )

            else -> PaymentMethod.Other(
                status = when (paymentStatus) {
                    "success" -> PaymentStatus.SUCCESS
                    "failed" -> PaymentStatus.FAILED
                    "pending" -> PaymentStatus.PENDING
                    "canceled" -> PaymentStatus.FAILED
                    "processing" -> PaymentStatus.PROCESSING
                    "created" -> PaymentStatus.PENDING
                    else -> {
                        // The log message carries only the status value, not paymentVia, so it
                        // does not show which branch was taken.
                        DataLogger.e(
                            "UserGatewayImpl",
                            "Unknown payment status. Payment status is `$paymentStatus`."
                        )
                        PaymentStatus.UNKNOWN
                    }
                },
                paymentMethodName = paymentMethod
            )
        },
        voucherInfo = voucherDetail.mapToVoucherInfo(),
        paymentExpiredDate = paymentExpiredDate.orEmpty(),
        paymentDate = paymentDate.orEmpty(),
        localizedStatus = localizedStatus.orEmpty(),
        upsellInfo = upSell.mapToUpSellInfo(),
        redirectUrl = redirectUrl.orEmpty(),
        description = description.orEmpty(),
        maskedCCNumber = maskedCCNumber.orEmpty(),
        vat = vat
    )

/**
 * The receiver is nullable: a missing upsell_subscription gives null instead of an UpSellInfo. run
 * lets the four fields be read without qualification.
 */
internal fun UpSellSubscription?.mapToUpSellInfo(): UpSellInfo? = this?.run {
    UpSellInfo(
        title = title,
        description = description,
        url = url,
        shouldVerifyPhoneNumber = shouldVerifyPhoneNumber
    )
}

/**
 * Same pattern for vouchers: only id and code carry over, and a null voucher_detail gives a null
 * voucherInfo.
 */
internal fun VoucherDetail?.mapToVoucherInfo(): VoucherInfo? = this?.run {
    VoucherInfo(id = id, code = code)
}

/**
 * Renames fields for the domain: the option's text becomes label and its scope becomes id.
 */
internal fun FilterOption.mapToDataFilterOption(): DataFilterOption =
    DataFilterOption(
        label = text,
        id = scope,
    )
