/*
 * Declares the profile data contract as Rx streams: the reads emit one Profile, refresh and save
 * complete without a value, and suggestions emit a list of names for a query.
 */
package com.pribetix.domain.repository

import com.pribetix.android.v4.profile.ProfileForm
import com.pribetix.domain.entity.Profile
import io.reactivex.Completable
import io.reactivex.Single

interface ProfileRepository {

    fun getProfile(): Single<Profile>

    fun getCurrentProfile(): Single<Profile>

    fun refreshProfile(): Completable

    fun saveProfile(profile: ProfileForm): Completable

    fun getSuggestedUserNames(query: String): Single<List<String>>

    /**
     * Sealed, so callers can match every kind of save failure; the field-specific cases carry the
     * rejected value, which may be null.
     */
    sealed class SaveProfileException : Exception() {
        class DisplayNameException(val displayName: String?) : SaveProfileException()
        class UserNameException(val userName: String?) : SaveProfileException()
        class BirthdateException(val birthdate: String?) : SaveProfileException()
        class PhoneNumberException : SaveProfileException()
        class UnknownException : SaveProfileException()
    }
}
