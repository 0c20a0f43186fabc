package com.pribetix.android.subscription.catalog.presentation

import com.pribetix.platform.gateway.responses.ProductCatalogue as FeaturedProductCatalogData
import theme.ColorThemes

/**
 * Output keeps the input order, both for outer items and for their nested catalogs.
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

        ProductCatalogItemViewObject.FeaturedProductCatalogs(
            value.title,
            value.description,
            productCatalogs,
            ColorThemes.of(value.colorTheme),
            value.tnc
        )
    }
}
