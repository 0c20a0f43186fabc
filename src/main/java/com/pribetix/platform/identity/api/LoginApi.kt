package com.pribetix.platform.identity.api

import app.core.identity.domain.model.PhoneNumberAuthRequest
import com.google.gson.annotations.SerializedName
import com.pribetix.android.api.model.NewSmsVerificationRequest
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Sign-in: register, log in with e-mail and password, refresh the access token. The login body is
 * the one LoginWithEmail sends (`{"login": email, "password": ...}`) and the reply carries `auth`
 * as the app's LoginResponse reads it, plus the token pair under `auth_tokens` as AuthResponse
 * reads it. Read with Gson (see network.HttpClients.gsonRetrofit).
 */
interface LoginApi {

    @POST("/api/register")
    fun register(@Body request: RegisterRequest): Single<LoginResponse>

    @POST("/api/login")
    fun login(@Body request: LoginRequest): Single<LoginResponse>

    /** Sign-in with a token from Google's or Facebook's sign-in (the v2 sign-in screens). */
    @POST("/api/login/{provider}")
    fun loginWithProvider(@retrofit2.http.Path("provider") provider: String, @Body request: SocialLoginRequest): Single<LoginResponse>

    /** Sign-in by phone: a code sent by SMS to a phone an account holds, then that phone with the code. */
    @POST("/api/login/phone/send_verification_code")
    fun sendPhoneLoginCode(@Body request: NewSmsVerificationRequest): Completable

    @POST("/api/login/phone")
    fun loginWithPhone(@Body request: PhoneNumberAuthRequest): Single<LoginResponse>

    /** The new tokens come back in the reply's headers (Access-Token, Refresh-Token, Expires-At). */
    @Headers("Require-Authentication: true")
    @POST("/api/tokens/refresh")
    fun refreshToken(): Call<Unit>

    /** username: the v2 registration's own username (else the server makes one from the e-mail); phone: the v2 registration's phone number. */
    data class RegisterRequest(val email: String, val password: String, val name: String, val username: String? = null, val phone: String? = null)

    data class SocialLoginRequest(val token: String)

    data class LoginRequest(@SerializedName("login") val email: String, val password: String)

    data class LoginResponse(
        @SerializedName("auth") val authentication: AuthenticationResponse,
        @SerializedName("auth_tokens") val accessTokens: AccessTokenResponse,
        // the signed-in user's profile
        @SerializedName("users") val users: List<com.pribetix.identity.api.profile.ProfileApi.ProfileResponse>? = null
    ) {
        /** Whether the profile sent with the sign-in may broadcast live. */
        val broadcaster get() = users?.firstOrNull()?.broadcaster == true
    }

    data class AuthenticationResponse(
        @SerializedName("uid") val uid: Int,
        @SerializedName("email") val email: String,
        @SerializedName("authentication_token") val token: String
    )

    data class AccessTokenResponse(
        @SerializedName("access_token") val accessToken: String,
        @SerializedName("refresh_token") val refreshToken: String,
        @SerializedName("expires_at") val expiresAt: String
    )
}
