package com.pribetix.android.identity.repository

import profile.Profile
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Provide data repository to access user profile.
 *
 * This repository can be used to observe or retrieve profile.
 */
interface ProfileRepository {

    /**
     * Save user profile.
     */
    fun save(profile: Profile)

    /**
     * Get user profile.
     */
    fun get(): Maybe<Profile>

    /**
     * Clear user profile.
     */
    @Throws(InterruptedException::class)
    fun clear()

    /**
     * Check whether profile is available or not.
     */
    fun hasProfile(): Single<Boolean>

    /**
     * Observe user profile.
     */
    fun observeProfile(): Observable<Profile>

    /**
     * Provides easy access to check whether or not user already logged in.
     */
    val isUserLoggedIn: Boolean

    /**
     * Get User Login Provider.
     */
    var loginProvider: Provider

    /**
     * Provide available login provider.
     */
    enum class Provider {
        /**
         * Adding, renaming or reordering entries changes name() and ordinal(), which a stored
         * loginProvider value may depend on.
         */
        Unknown, Phone, Email, Google, Facebook, HeaderEnrichment
    }
}
