package com.pribetix.android.subscription.catalog.presentation

import productcatalog.FeaturedProductCatalogData

/**
 * Output keeps the input order, both for outer items and for their nested catalogs.
 */
fun List<FeaturedProductCatalogData>.convertToViewObject(): List<ProductCatalogItemViewObject.FeaturedProductCatalogs> {
    return map { value ->
        val productCatalogs = value.productCatalogs.map {
            // Arguments are positional; they must follow the constructor's parameter order.
            ProductCatalogItemViewObject.ProductCatalog(
                it.id,
                it.name,
                it.imageUrl,
                it.price,
                it.googleProductId,
                it.description,
                it.status,
                it.category,
                it.sku
            )
        }

        ProductCatalogItemViewObject.FeaturedProductCatalogs(
            value.id,
            value.title,
            productCatalogs,
            value.imageUrl,
            value.description
        )
    }
}
