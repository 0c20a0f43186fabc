package com.pribetix.android.v2.watch.module

import retrofit2.Retrofit

/** The watch screens' services, made from the app's Retrofit. */
class WatchComponent(private val retrofit: Retrofit) {
    fun liveDetailService(): LiveDetailService = LiveDetailService(retrofit.create(LiveDetailService.Api::class.java))
}
