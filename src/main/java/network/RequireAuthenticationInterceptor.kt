package network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Acts on the marker header `Require-Authentication: true` that the API interfaces put on calls
 * that need the signed-in user: takes the marker off and adds the stored access token as
 * `Authorization: Bearer <token>`. Calls without the marker go out untouched; with no stored token
 * the call goes out without one and the backend refuses it.
 */
class RequireAuthenticationInterceptor(
    private val accessToken: () -> String?
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val marker = request.header(HEADER) ?: return chain.proceed(request)
        val builder = request.newBuilder().removeHeader(HEADER)
        if (marker.toBoolean()) {
            accessToken()?.let { builder.header("Authorization", "Bearer $it") }
        }
        return chain.proceed(builder.build())
    }

    companion object {
        const val HEADER = "Require-Authentication"
    }
}
