package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A product (package) of a catalogue, read by ProductJsonAdapter; every field has a default.
 */
@JsonClass(generateAdapter = true)
data class Product(
    @Json(name = "id") val id: Long = 0L,
    @Json(name = "full_name") val fullName: String? = null,
    @Json(name = "name") val name: String = "",
    @Json(name = "price") val price: Int = 0,
    @Json(name = "undiscounted_price") val undiscountedPrice: Int = 0,
    @Json(name = "description") val description: String = "",
    @Json(name = "google_product_id") val googleProductId: String? = null,
    @Json(name = "recurring") val isRecurring: Boolean? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "email_required") val emailRequired: Boolean = false,
    @Json(name = "checkout_description") val checkoutDescription: String? = null,
    @Json(name = "tnc_url") val tncUrl: String = "",
    @Json(name = "required_hdcp") val hdcpRequired: String? = null,
    @Json(name = "personal_data_required") val personalInformationRequired: Boolean = false,
    // a single purchase: a live stream's ticket
    @Json(name = "single_purchase") val singlePurchase: Boolean = false
)

/** A catalogue of products with its title, theme colour and terms. */
@JsonClass(generateAdapter = true)
data class ProductCatalogue(
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String,
    @Json(name = "product_catalogs") val products: List<Product>,
    @Json(name = "color_theme") val colorTheme: String?,
    @Json(name = "tnc") val tnc: String?
)

/** The featured catalogues. */
@JsonClass(generateAdapter = true)
data class ProductCatalogueList(
    @Json(name = "featured_product_catalogs") val list: List<ProductCatalogue>
)

/** One product catalogue answer: its data. */
@JsonClass(generateAdapter = true)
data class ProductCatalogueResponse(
    @Json(name = "data") val data: ProductResponse
)
