package com.pribetix.android.v4.productcatalogue.presentation

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/** The rows of the older package list: its header, the voucher banner, the packages and the free trials. */
sealed class ProductCatalogueViewObject {
    /** The row's stable id: negative for the fixed rows, the catalogue's or package's own otherwise. */
    abstract val id: Long

    class ProductCatalogueHeader : ProductCatalogueViewObject() {
        override val id = -1L
    }

    class ProductCatalogueVoucherBanner : ProductCatalogueViewObject() {
        override val id = -2L
    }

    data class ProductCatalogueFreeTrial(override val id: Long, val title: String) : ProductCatalogueViewObject()

    /** A catalogue: its [title], [description] and the packages ([content]) it sells. */
    data class ProductViewObject @JvmOverloads constructor(
        override val id: Long,
        val title: String,
        val content: List<ProductContentViewObject>,
        val description: String = ""
    ) : ProductCatalogueViewObject()

    /** A package on sale, as checkout takes it. */
    @Parcelize
    data class ProductContentViewObject(
        val name: String,
        val description: String,
        val productId: Long,
        val price: Double
    ) : ProductCatalogueViewObject(), Parcelable {
        @IgnoredOnParcel
        override val id: Long = productId
    }
}
