package com.pribetix.domain.usecase

import com.pribetix.platform.api.ProductCatalogueApi
import com.pribetix.platform.gateway.responses.ECommercePartnerResponse
import com.pribetix.platform.gateway.responses.ProductCatalogue
import io.reactivex.Observable
import usecase.LoadProductCatalogUseCase

/**
 * The package catalogue's data in two results: first the packages on sale (for a video or live
 * stream when given, see [LoadProductCatalogUseCase]), then the shops that sell vouchers.
 */
class LoadProductCatalogueUseCase(
  private val products: LoadProductCatalogUseCase,
  private val api: ProductCatalogueApi
) {
  sealed class LoadCatalogueResult {
    data class ProductsLoaded(val products: List<ProductCatalogue>) : LoadCatalogueResult()
    data class ECommerceLoaded(val eCommerceItems: List<ECommercePartnerResponse>) : LoadCatalogueResult()
  }

  fun execute(contentType: String?, contentTypeId: Long): Observable<LoadCatalogueResult> = Observable.concat(
    products.execute(contentTypeId, contentType).map<LoadCatalogueResult> { LoadCatalogueResult.ProductsLoaded(it.catalogs) },
    api.getECommercePartners().map<LoadCatalogueResult> { LoadCatalogueResult.ECommerceLoaded(it.ecommerces) }.toObservable()
  )
}
