package network

/**
 * The server the requests go to. Its URL is a setting: runs and tests point it at this machine.
 * (Written minimally for the request builders; the backend work writes the full environment.)
 */
class ServerEnvironment(private var server: Server) {
    fun current(): Server = server

    fun set(server: Server) {
        this.server = server
    }

    data class Server(val url: String)
}
