/*
 * Parcelable inputs for a payment, either a main package or an add-on, which is a virtual gift or
 * merchandise; every variant exposes productId, which for add-ons is the merchandiseId rather than
 * the sku.
 */
package com.pribetix.feature.subscription.gpb

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class PaymentInput(open val productId: String) : Parcelable {

    /**
     * checkoutContentAccess defaults to NoContentAccess, so a package created without content
     * carries contentId -1.
     */
    @Parcelize
    data class MainPackage(
        override val productId: String,
        val contentType: String? = null,
        val contentId: String? = null,
        val selectedOfferName: String? = null,
        val checkoutContentAccess: CheckoutContentAccess = CheckoutContentAccess.NoContentAccess
    ) : PaymentInput(productId) {
        /**
         * Content tied to the checkout; NoContentAccess fixes contentId at -1, while Vod and
         * LiveStream take a real id.
         */
        sealed class CheckoutContentAccess(open val contentId: Long) : Parcelable {
            @Parcelize
            data object NoContentAccess : CheckoutContentAccess(-1)
            @Parcelize
            data class Vod(override val contentId: Long) : CheckoutContentAccess(contentId)

            @Parcelize
            data class LiveStream(override val contentId: Long) : CheckoutContentAccess(contentId)
        }
    }

    /**
     * merchandiseId is passed up as productId, so productId equals merchandiseId and sku is kept
     * as a separate field.
     */
    sealed class AddOns(
        open val sku: String,
        open val merchandiseId: String
    ) : PaymentInput(merchandiseId) {
        @Parcelize
        data class VirtualGift(
            override val sku: String,
            override val merchandiseId: String,
            val serviceName: String,
            val message: String,
            val streamId: String,
            val streamType: String,
            val giftId: String,
            val price: Double
        ) : AddOns(sku, merchandiseId)

        @Parcelize
        data class Merchandise(
            override val sku: String,
            override val merchandiseId: String,
            val serviceName: String,
            val extraData: String,
            val appleProductId: String
        ) : AddOns(sku, merchandiseId)


    }

}
