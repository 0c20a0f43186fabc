/*
 * Models the JSON body of a TV login reply, with nested types for its authentication and status
 * parts. Every property has a default, so any key may be absent from the input.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TvLoginResponse(
    @Json(name = "auth")
    val authentication: AuthenticationResponse? = null,
    val users: List<GetProfileResponse.ProfileResponse>? = null,
    val status: StatusResponse? = null,
    @Json(name = "tokens")
    val serviceTokens: List<TokenResponse> = emptyList(),
    val error: String? = null
) {

    /**
     * Missing "uid" and "active" keys fall back to 0 and false.
     */
    @JsonClass(generateAdapter = true)
    data class AuthenticationResponse(
        @Json(name = "authentication_token")
        val token: String? = null,
        @Json(name = "email")
        val email: String? = null,
        @Json(name = "uid")
        val uid: Int = 0,
        @Json(name = "active")
        val active: Boolean = false
    )

    /**
     * Both flags read false when their keys are absent.
     */
    @JsonClass(generateAdapter = true)
    data class StatusResponse(
        @Json(name = "email_exists")
        val emailExist: Boolean = false,
        @Json(name = "new_user")
        val newUser: Boolean = false
    )
}
