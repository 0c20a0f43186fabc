package network

import io.ktor.http.Url

/**
 * The API's base URL, a setting (runs and tests point it at this machine). Written minimally for
 * the request builders; the backend work writes the full environment.
 */
class ApiEnvironment(private var baseUrl: Url) {
    fun baseUrl(): Url = baseUrl
}
