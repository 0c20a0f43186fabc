package com.pribetix.platform.gateway.responses

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import entity.ProductCatalog
import kotlinx.parcelize.Parcelize

/**
 * The product catalogue (package) a transaction, subscription or voucher refers to.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class ProductCatalogResponse(
    @Json(name = "id") val id: Long,
    @Json(name = "name") val name: String
) : Parcelable {
    fun mapToProductCatalog(): ProductCatalog = ProductCatalog(id = id, name = name)
}
