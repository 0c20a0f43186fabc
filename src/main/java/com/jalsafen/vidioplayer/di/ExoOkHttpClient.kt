package com.jalsafen.vidioplayer.di

import javax.inject.Qualifier

/** Marks the OkHttp client the player's data sources use. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ExoOkHttpClient
