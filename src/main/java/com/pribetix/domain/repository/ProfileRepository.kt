package com.pribetix.domain.repository

import editing.ProfileEdit
import io.reactivex.Completable
import io.reactivex.Single
import profiles.Profile

interface ProfileRepository {

    fun getProfile(): Single<Profile>

    fun getCurrentProfile(): Single<Profile>

    fun refreshProfile(): Completable

    fun saveProfile(profile: ProfileEdit): Completable

    fun getSuggestedUserNames(query: String): Single<List<String>>

    /**
     * Typed save failures. Field cases carry the rejected value, which may be null; phone number
     * and unknown failures carry no value.
     */
    sealed class SaveProfileException : Exception() {
        class DisplayNameException(val displayName: String?) : SaveProfileException()
        class UserNameException(val userName: String?) : SaveProfileException()
        class BirthdateException(val birthdate: String?) : SaveProfileException()
        class PhoneNumberException : SaveProfileException()
        class UnknownException : SaveProfileException()
    }
}
