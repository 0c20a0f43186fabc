/*
 * Wraps the geoblock_check_url config value in a Single; the URL is built per subscription, so a
 * malformed value arrives as an error.
 */
package com.pribetix.android.subscription.catalog.presentation

import com.pribetix.android.v3.RemoteConfig
import io.reactivex.Single
import java.net.URL

fun geoBlockUrlProvider(
    remoteConfig: RemoteConfig
): Single<URL> = Single.fromCallable { URL(remoteConfig.getString("geoblock_check_url")) }
