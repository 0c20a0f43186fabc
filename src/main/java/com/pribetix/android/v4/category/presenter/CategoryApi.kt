package com.pribetix.android.v4.category.presenter

import com.pribetix.platform.gateway.responses.CategoryDetailResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

/** A category's page: the category and its sections; the id "live" is the live category. */
interface CategoryApi {
    @GET("/api/categories/{id}")
    fun getCategory(@Path("id") id: String): Single<CategoryDetailResponse>
}
