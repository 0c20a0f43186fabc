package com.pribetix.android.subscription.catalogue.presentation

import com.pribetix.domain.entity.ProductGroup

/**
 * Maps each group to one ProductViewObject and keeps group and product order. An empty list gives
 * an empty list.
 */
fun List<ProductGroup>.convertToViewObject() = map {
  ProductCatalogueViewObject.ProductViewObject(
    it.name,
    it.description,
    it.products.map { productItem ->
      ProductCatalogueViewObject.ProductContentViewObject(
        productItem.id,
        productItem.typeName,
        productItem.name,
        productItem.duration,
        productItem.price,
        productItem.usTesting
      )
    },
    it.price,
    it.periodTotal
  )
}
