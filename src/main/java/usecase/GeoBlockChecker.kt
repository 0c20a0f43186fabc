package usecase

import com.pribetix.android.subscription.catalog.presentation.geoBlockUrlProvider
import com.pribetix.android.v3.RemoteConfig
import io.reactivex.Observable
import okhttp3.OkHttpClient
import okhttp3.Request
import java.net.HttpURLConnection

/**
 * Tells whether the service is blocked where the user is: the geo check URL the remote config
 * names answers 403 Forbidden to a blocked country.
 */
class GeoBlockChecker(private val remoteConfig: RemoteConfig, private val client: OkHttpClient) {
    fun execute(): Observable<Boolean> = geoBlockUrlProvider(remoteConfig).map { url ->
        client.newCall(Request.Builder().url(url).build()).execute().use { it.code == HttpURLConnection.HTTP_FORBIDDEN }
    }.toObservable()
}
