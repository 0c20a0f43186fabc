/*
 * Turns gateway product catalogues into list-row view objects and defines those rows as a sealed
 * class keyed by rootId. Each catalogue becomes a FeaturedProductCatalogs holding one
 * ProductCatalog per product, while the other rows are fixed screen parts with constant ids.
 */
package com.pribetix.android.subscription.catalog.presentation

import com.pribetix.platform.gateway.responses.ProductCatalogue as FeaturedProductCatalogData
import theme.ColorThemes
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Fields the gateway product does not carry, code and convenienceFee, are filled with null, and a
 * null checkoutDescription becomes an empty string.
 */
fun List<FeaturedProductCatalogData>.convertToViewObject(): List<ProductCatalogItemViewObject.FeaturedProductCatalogs> {
    return map { value ->
        val productCatalogs = value.products.map {
            // Arguments are positional; they must follow the constructor's parameter order.
            // (mended: they were given in another order, with fields the data has not)
            ProductCatalogItemViewObject.ProductCatalog(
                it.id,
                null,
                it.name,
                it.description,
                it.checkoutDescription.orEmpty(),
                it.price.toDouble(),
                it.undiscountedPrice.toDouble(),
                it.googleProductId,
                null
            )
        }

        // The colour theme is resolved through ColorThemes.of here, so the row holds a ready
        // ColorTheme.
        ProductCatalogItemViewObject.FeaturedProductCatalogs(
            value.title,
            value.description,
            productCatalogs,
            ColorThemes.of(value.colorTheme),
            value.tnc
        )
    }
}

// Fixed rows use negative root ids so they never collide with catalog ids.
sealed class ProductCatalogItemViewObject(val rootId: Long) {

  object Header : ProductCatalogItemViewObject(-1L)

  object ActivePackage : ProductCatalogItemViewObject(-2L)

  /**
   * rootId comes from the product list's hashCode, so two groups with equal product lists share an
   * id, and the id shifts whenever the list changes.
   */
  @Parcelize
  data class FeaturedProductCatalogs(
    val title: String,
    val description: String,
    val catalogs: List<ProductCatalog>,
    val colorTheme: ColorThemes.ColorTheme,
    val tnc: String?
  ) : ProductCatalogItemViewObject(catalogs.hashCode().toLong()), Parcelable

  @Parcelize
  data class PaywallProducts(
    val featuredProductCatalogs: List<FeaturedProductCatalogs>
  ) : ProductCatalogItemViewObject(-9L), Parcelable

  data class DrmSupported(val isSupport: Boolean) : ProductCatalogItemViewObject(-3)

  /**
   * A product's rootId is its catalog id, so rows for the same product match across lists.
   */
  @Parcelize
  data class ProductCatalog(
    val id: Long,
    val code: String?,
    val name: String,
    val description: String,
    val checkoutDescription: String,
    val price: Double,
    val undiscountedPrice: Double,
    val googleProductId: String?,
    val convenienceFee: Int?
  ) : ProductCatalogItemViewObject(id), Parcelable

  object PartnerInfo : ProductCatalogItemViewObject(-4)

  data class ProductSectionTitle(val title: String?) : ProductCatalogItemViewObject(-5)

  object SubscriptionSectionTitle :
    ProductCatalogItemViewObject(-6)

  /**
   * ProductBuy and ProductInfo keep their fixed ids whatever item they hold.
   */
  data class ProductBuy(val item: ProductCatalog) : ProductCatalogItemViewObject(-7)

  data class ProductInfo(
    val item: ProductCatalog,
    val description: String,
    val tnc: String?
  ) : ProductCatalogItemViewObject(-8)

}
