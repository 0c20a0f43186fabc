/*
 * Defers reading and parsing the remote-config geoblock check URL until subscription, so a
 * malformed value reaches subscribers as a Single error.
 */
package com.pribetix.android.subscription.catalogue.presentation

import com.pribetix.android.base.RemoteConfig
import io.reactivex.Single
import java.net.URL

fun geoBlockUrlProvider(
  remoteConfig: RemoteConfig
): Single<URL> {
  return Single.fromCallable {
    URL(
      remoteConfig.getString(
        "geoblock_check_url"
      )
    )
  }
}
