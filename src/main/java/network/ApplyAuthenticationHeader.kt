package network

import io.ktor.http.HeadersBuilder

/**
 * Adds the signed-in user's authentication to a request's headers (the one helper the request
 * classes know under several names), in the same form as [RequireAuthenticationInterceptor].
 * Nothing is added while no one is signed in.
 */
class ApplyAuthenticationHeader(private val tokenProvider: () -> String?) {

    operator fun invoke(headers: HeadersBuilder) {
        val token = tokenProvider() ?: return
        headers[HEADER] = "$SCHEME $token"
    }

    fun apply(headers: HeadersBuilder) = invoke(headers)

    fun applyTo(headers: HeadersBuilder) = invoke(headers)

    companion object {
        const val HEADER = "Authorization"
        const val SCHEME = "Bearer"
    }
}
