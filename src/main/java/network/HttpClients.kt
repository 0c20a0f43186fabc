package network

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.pribetix.android.api.model.ResponseParsers
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.defaultRequest
import json.MoshiProvider
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Builds the clients that talk to the app's backend at [AppApi.DEFAULT] (the base-URL setting).
 * The API interfaces return RxJava 1 and 2 types, `Call`s and suspend results; their models are
 * read with Moshi (the platform models and their generated adapters) or with Gson (the models
 * annotated `@SerializedName`, with the app's Gson parsers registered), so there is one Retrofit
 * for each.
 */
object HttpClients {

    /** The Gson that reads the answers of the Gson APIs. */
    val gson: Gson = ResponseParsers.register(GsonBuilder()).create()

    /** OkHttp with the access token added where a call asks for it. */
    fun okHttp(accessToken: () -> String?): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(RequireAuthenticationInterceptor(accessToken))
        .build()

    fun moshiRetrofit(okHttpClient: OkHttpClient, api: AppApi = AppApi.DEFAULT): Retrofit =
        retrofit(okHttpClient, api, MoshiConverterFactory.create(MoshiProvider.moshi))

    fun gsonRetrofit(okHttpClient: OkHttpClient, api: AppApi = AppApi.DEFAULT): Retrofit =
        retrofit(okHttpClient, api, GsonConverterFactory.create(gson))

    private fun retrofit(okHttpClient: OkHttpClient, api: AppApi, converter: Converter.Factory) =
        Retrofit.Builder()
            .baseUrl(api.address)
            .client(okHttpClient)
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(converter)
            .build()

    /**
     * The ktor client for the request builders of com/pribetix/app/api and com/pribetix/kmm/api:
     * they add their own authentication headers; relative URLs resolve against [api].
     */
    fun ktor(okHttpClient: OkHttpClient, api: AppApi = AppApi.DEFAULT): HttpClient = HttpClient(OkHttp) {
        engine { preconfigured = okHttpClient }
        defaultRequest { url(api.address.trimEnd('/') + "/") }
    }
}
