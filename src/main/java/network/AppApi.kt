package network

import io.ktor.http.Url

/**
 * The app's own backend: the address its Retrofit and ktor requests go to. [DEFAULT] reads the
 * base-URL setting once, at start: the system property [BASE_URL_PROPERTY] (the tests and the
 * start command set it to the backend stand-in on 127.0.0.1), else the stand-in's usual address
 * on this machine.
 */
class AppApi(val address: String) {

    /** The same address, as ServerEnvironment's callers read it. */
    val url: String get() = address

    fun baseUrl(): Url = Url(address)

    companion object {
        const val BASE_URL_PROPERTY = "api.baseUrl"

        @JvmField
        val DEFAULT = AppApi(System.getProperty(BASE_URL_PROPERTY) ?: "http://127.0.0.1:8080")
    }
}
