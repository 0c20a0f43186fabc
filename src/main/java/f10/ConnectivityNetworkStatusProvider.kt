package f10

import android.content.Context
import android.net.ConnectivityManager
import io.reactivex.Observable

/** The device's network status as Android's connectivity service tells it, read when subscribed. */
class ConnectivityNetworkStatusProvider(private val context: Context) : NetworkStatusProvider {
    override fun observe(): Observable<NetworkStatus> = Observable.fromCallable {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        if (connectivity?.activeNetwork != null) NetworkStatus.CONNECTED else NetworkStatus.DISCONNECTED
    }
}
