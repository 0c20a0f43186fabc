package com.pribetix.identity.external.login

import e.j.f.b.a.Profile
import io.reactivex.Maybe
import io.reactivex.Single

/** The signed-in user's profile and how they signed in. */
interface ProfileRepository {
    fun setLoginProvider(provider: LoginProvider)

    fun getLoginProvider(): LoginProvider

    fun isUserLoggedIn(): Boolean

    fun get(): Maybe<Profile>

    fun hasProfile(): Single<Boolean>

    fun save(profile: Profile)

    fun clear()

    /** Stored by ordinal: keep the order (as in the android identity ProfileRepository.Provider). */
    enum class LoginProvider { Unknown, Phone, Email, Google, Facebook, HeaderEnrichment }
}
