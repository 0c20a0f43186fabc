package network

import backend.BackendServer
import io.ktor.http.Url
import java.net.BindException

/** Starts the backend stand-in on the port of the base-URL setting (the pom sets it for tests). */
object BackendStandIn {

    fun start(): AppApi {
        val port = Url(checkNotNull(System.getProperty(AppApi.BASE_URL_PROPERTY)) { "no base-URL setting" }).port
        try {
            BackendServer(port).start()
        } catch (alreadyRunning: BindException) {
            // started by an earlier test class of this run (Robolectric may load this object again)
        }
        return AppApi.DEFAULT
    }
}
