/*
 * Maps profile calls onto ProfileApi: reads turn the response into a Profile, and a save sends the
 * texts, then any new images, turning a failure of either into a SaveProfileException from the
 * server's error body. toSaveError shares one Moshi adapter, built once in the companion.
 */
package com.pribetix.android.v4.profile

import com.pribetix.domain.entity.Profile
import com.pribetix.domain.repository.ProfileRepository
import com.pribetix.domain.repository.ProfileRepository.SaveProfileException
import com.pribetix.identity.api.profile.ProfileApi
import com.pribetix.platform.gateway.responses.UpdateProfileErrorResponse
import com.squareup.moshi.Moshi
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.MultipartBody
import retrofit2.HttpException

/** The signed-in user's profile at the server ([ProfileApi]); a refused save becomes a [SaveProfileException]. */
class ProfileRepositoryImpl(private val profileApi: ProfileApi) : ProfileRepository {

    override fun getProfile(): Single<Profile> = profileApi.getProfile().map { it.profile.toProfile() }

    /**
     * Same server call as getProfile: nothing is cached, and refreshProfile fetches the profile
     * and discards it.
     */
    override fun getCurrentProfile(): Single<Profile> = getProfile()

    override fun refreshProfile(): Completable = getProfile().ignoreElement()

    /**
     * An empty gender or birthdate is sent as null; images go up only after the texts succeed.
     */
    override fun saveProfile(profile: ProfileForm): Completable =
        profileApi.updateProfile(ProfileApi.UpdateProfileRequest(fullName = profile.displayName,
            username = profile.username, description = profile.description,
            gender = profile.gender.ifEmpty { null }, birthdate = profile.birthdayDate.ifEmpty { null }))
            .ignoreElement()
            .andThen(saveImages(profile))
            .onErrorResumeNext { Completable.error(toSaveError(it)) }

    /** A newly picked cover and avatar go up as image files; none picked, nothing is sent. */
    private fun saveImages(profile: ProfileForm): Completable =
        if (profile.cover == null && profile.avatar == null) Completable.complete()
        else profileApi.updateProfileImages(profile.cover?.let { MultipartBody.Part.createFormData("cover", "cover.jpg", it) },
            profile.avatar?.let { MultipartBody.Part.createFormData("avatar", "avatar.jpg", it) }).ignoreElement()

    override fun getSuggestedUserNames(query: String): Single<List<String>> =
        profileApi.usernameSuggestions(query).map { it.suggestions }

    private fun toSaveError(error: Throwable): Throwable {
        // Errors that are not HTTP errors, or that have no body, pass through unchanged.
        val body = (error as? HttpException)?.response()?.errorBody()?.string() ?: return error
        // A body Moshi cannot parse also ends as UnknownException.
        val errors = runCatching { errorAdapter.fromJson(body) }.getOrNull()
            ?: return SaveProfileException.UnknownException()
        // The fullName and displayName errors, null read as empty, are joined, and the first is
        // reported.
        val displayName = errors.fullName.orEmpty() + errors.displayName.orEmpty()
        // Order decides: a name error wins over a username error, which wins over a birthdate
        // error; other fields end as UnknownException.
        return when {
            displayName.isNotEmpty() -> SaveProfileException.DisplayNameException(displayName.first())
            !errors.username.isNullOrEmpty() -> SaveProfileException.UserNameException(errors.username.first())
            !errors.birthDate.isNullOrEmpty() -> SaveProfileException.BirthdateException(errors.birthDate.first())
            else -> SaveProfileException.UnknownException()
        }
    }

    /**
     * A null fullName falls back to name.
     */
    private fun ProfileApi.ProfileResponse.toProfile() =
        Profile(id.toLong(), fullName ?: name, username, description, birthdate, gender, cover, avatar)

    private companion object {
        val errorAdapter = Moshi.Builder().build().adapter(UpdateProfileErrorResponse::class.java)
    }
}
