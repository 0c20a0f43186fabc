package com.pribetix.platform.api

import com.pribetix.platform.gateway.responses.ECommercePartnersResponse
import com.pribetix.platform.gateway.responses.ProductCatalogueList
import com.pribetix.platform.gateway.responses.ProductResponse
import com.pribetix.platform.gateway.responses.TvProductCatalogResponse

import g.b.d0

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Paths begin with "/", so Retrofit resolves them from the host root and drops any path part of
 * the base URL.
 */
interface ProductCatalogueApi {
    /**
     * Only this call and getProduct carry the Require-Authentication header; the video,
     * livestream, partner and TV calls send none.
     */
    @GET("/api/product_catalogs")
    @Headers("Require-Authentication: true")
    fun getAllProducts(): d0<ProductCatalogueList>

    @GET("/api/product_catalogs/{productId}")
    @Headers("Require-Authentication: true")
    fun getProduct(@Path("productId") productId: String): d0<ProductResponse>

    @GET("/api/videos/{id}/product_catalogs")
    fun getVodProducts(@Path("id") id: Long): d0<ProductCatalogueList>

    @GET("/api/livestreamings/{streamId}/product_catalogs")
    fun getLiveStreamProducts(@Path("streamId") streamId: Long): d0<ProductCatalogueList>

    @GET("/api/ecommerce_partners")
    fun getECommercePartners(): d0<ECommercePartnersResponse>

    @GET("/api/tv/product_catalogs")
    fun getProductCatalogsTV(): d0<TvProductCatalogResponse>

    /**
     * Same path as getProductCatalogsTV, filtered by query: contentId 12 adds content_id=12 to the
     * URL.
     */
    @GET("/api/tv/product_catalogs")
    fun getProductCatalogTV(
        @Query("content_type") contentType: String,
        @Query("content_id") contentId: Long
    ): d0<TvProductCatalogResponse>
}
