package com.pribetix.identity.api.profile

import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.Part
import retrofit2.http.Query

/** The signed-in user's profile, shaped as GetProfileResponse reads it. Read with Gson. */
interface ProfileApi {

    @GET("/api/profile")
    @Headers("Require-Authentication: true")
    fun getProfile(): Single<GetProfileResponse>

    /** Only the fields given (not null) change. */
    @PATCH("/api/profile")
    @Headers("Require-Authentication: true")
    fun updateProfile(@Body request: UpdateProfileRequest): Single<GetProfileResponse>

    /** Newly picked images (parts `cover` and `avatar`; a null one is not sent, at least one is). */
    @Multipart
    @PATCH("/api/profile")
    @Headers("Require-Authentication: true")
    fun updateProfileImages(@Part cover: MultipartBody.Part?, @Part avatar: MultipartBody.Part?): Single<GetProfileResponse>

    data class GetProfileResponse(val profile: ProfileResponse)

    data class ProfileResponse(
        @SerializedName("id") val id: Int,
        @SerializedName("email") val email: String?,
        @SerializedName("name") val name: String?,
        @SerializedName("full_name") val fullName: String?,
        @SerializedName("username") val username: String?,
        @SerializedName("description") val description: String?,
        // Read by the edit profile screen
        @SerializedName("gender") val gender: String? = null,
        @SerializedName("birthdate") val birthdate: String? = null,
        // Read by the e-mail update screen
        @SerializedName("email_verification") val emailVerification: Boolean? = null,
        // Read by the phone number screen
        @SerializedName("phone") val phone: String? = null,
        @SerializedName("phone_verification") val phoneVerification: Boolean? = null,
        // The pictures' URLs
        @SerializedName("avatar") val avatar: String? = null,
        @SerializedName("cover") val cover: String? = null,
        // whether the user may broadcast live (the record button then offers "Go live")
        @SerializedName("broadcaster") val broadcaster: Boolean? = null
    )

    data class UpdateProfileRequest(
        @SerializedName("name") val name: String? = null,
        @SerializedName("full_name") val fullName: String? = null,
        @SerializedName("username") val username: String? = null,
        @SerializedName("description") val description: String? = null,
        // Set by the edit profile screen
        @SerializedName("gender") val gender: String? = null,
        @SerializedName("birthdate") val birthdate: String? = null,
        // Set by the e-mail update screen
        @SerializedName("email") val email: String? = null
    )

    /** Free user names like [username], offered when the one asked for is taken. */
    @GET("/api/profile/username_suggestions")
    @Headers("Require-Authentication: true")
    fun usernameSuggestions(@Query("username") username: String): Single<UsernameSuggestions>

    data class UsernameSuggestions(@SerializedName("suggestions") val suggestions: List<String>)
}
