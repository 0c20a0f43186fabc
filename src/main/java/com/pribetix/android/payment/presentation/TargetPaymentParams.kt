package com.pribetix.android.payment.presentation

import android.os.Parcelable
import content.Content.ContentType
import kotlinx.parcelize.Parcelize

/**
 * Where the payment flow goes once paid: [target] names the page; [videoId] or [liveStreamId]
 * the content of [contentType] the purchase was for, if any.
 */
@Parcelize
data class TargetPaymentParams(
    val target: Int,
    val videoId: Long? = null,
    val liveStreamId: Long? = null,
    val contentType: ContentType? = null
) : Parcelable {
    /** The page a paid purchase opens, as its [target]. */
    enum class Page { PREMIER_INDEX }

    constructor(page: Page) : this(page.ordinal)
}
