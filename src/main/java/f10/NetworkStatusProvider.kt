package f10

import io.reactivex.Observable

/** Tells whether the device is online, as a stream of statuses. */
interface NetworkStatusProvider {
    fun observe(): Observable<NetworkStatus>
}

/** Whether the device can reach the network. */
enum class NetworkStatus { CONNECTED, DISCONNECTED }
