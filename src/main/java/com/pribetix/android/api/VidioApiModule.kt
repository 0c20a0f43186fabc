/*
 * Returns the AppApi.DEFAULT instance from each providesVidioApi call.
 */
package com.pribetix.android.api

import network.AppApi

class VidioApiModule {
    fun providesVidioApi(): AppApi = AppApi.DEFAULT
}
