/*
 * RxJava Retrofit calls on my-list items, each taking a full URL through @Url and sending the
 * header Require-Authentication: true. The GET calls decode JSON:API documents of
 * MyListItemResource, an array for loading more and an object for a single item. POST adds an item
 * and returns it, and DELETE yields only completion or an error.
 */
package com.pribetix.platform.api

import com.pribetix.platform.gateway.jsonapi.MyListItemResource
import io.reactivex.Completable
import io.reactivex.Single
import moe.banana.jsonapi2.ArrayDocument
import moe.banana.jsonapi2.ObjectDocument
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface MyListApi {

    @Headers("Require-Authentication: true")
    @GET
    fun loadMoreMyList(@Url url: String): Single<ArrayDocument<MyListItemResource>>

    @Headers("Require-Authentication: true")
    @GET
    fun getMyListItem(@Url url: String): Single<ObjectDocument<MyListItemResource>>

    @Headers("Require-Authentication: true")
    @POST
    fun addToMyListWithUrl(@Url url: String): Single<ObjectDocument<MyListItemResource>>

    @Headers("Require-Authentication: true")
    @DELETE
    fun removeFromMyList(@Url url: String): Completable
}
