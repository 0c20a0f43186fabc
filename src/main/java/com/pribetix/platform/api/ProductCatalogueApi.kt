/*
 * Declares the Retrofit endpoints for product catalogues: per product, per video, per live stream,
 * for e-commerce partners and for TV. Each call returns an RxJava Single that emits one parsed
 * body or an error. The all-products call and the three calls that take a productId carry a
 * Require-Authentication header. The video, live-stream, partner and TV calls carry no such
 * header.
 */
package com.pribetix.platform.api

import com.pribetix.platform.gateway.responses.ECommercePartnersResponse
import com.pribetix.platform.gateway.responses.ProductCatalogueList
import com.pribetix.platform.gateway.responses.ProductResponse
import com.pribetix.platform.gateway.responses.TvProductCatalogResponse

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface ProductCatalogueApi {
    @GET("/api/product_catalogs")
    @Headers("Require-Authentication: true")
    fun getAllProducts(): Single<ProductCatalogueList>

    @GET("/api/product_catalogs/{productId}")
    @Headers("Require-Authentication: true")
    fun getProduct(@Path("productId") productId: String): Single<ProductResponse>

    /** The form of a package that needs the buyer's personal data: its URL, under "url". */
    @GET("/api/product_catalogs/{productId}/personal_data_form")
    @Headers("Require-Authentication: true")
    fun getPersonalDataForm(@Path("productId") productId: String): Single<Map<String, String>>

    /**
     * The video's numeric id goes into the path as its decimal text, so id 42 requests
     * /api/videos/42/product_catalogs.
     */
    @GET("/api/videos/{id}/product_catalogs")
    fun getVodProducts(@Path("id") id: Long): Single<ProductCatalogueList>

    @GET("/api/livestreamings/{streamId}/product_catalogs")
    fun getLiveStreamProducts(@Path("streamId") streamId: Long): Single<ProductCatalogueList>

    @GET("/api/ecommerce_partners")
    fun getECommercePartners(): Single<ECommercePartnersResponse>

    @GET("/api/tv/product_catalogs")
    fun getProductCatalogsTV(): Single<TvProductCatalogResponse>

    /**
     * Hits the same path as getProductCatalogsTV and narrows it with content_type and content_id
     * query parameters.
     */
    @GET("/api/tv/product_catalogs")
    fun getProductCatalogTV(
        @Query("content_type") contentType: String,
        @Query("content_id") contentId: Long
    ): Single<TvProductCatalogResponse>
}
