/*
 * Checks that ProfileRepositoryImpl, saving a Profile, writes an Authentication holding its e-mail
 * and access token, and that get() then gives back a Profile equal to the saved one. The
 * AuthManager and ProfileDao are in-memory fakes whose state is the auth and row fields, so what
 * the repository writes there is what it reads back.
 */
package com.pribetix.platform.identity

import android.content.Context
import com.pribetix.android.model.Authentication
import com.pribetix.android.u.AuthManager
import e.j.d.b.ProfileDao
import e.j.d.c.ProfileModel
import e.j.f.b.a.Profile
import io.reactivex.Maybe
import io.reactivex.Observable
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ProfileRepositoryImplTest {
    /**
     * The fakes' shared state: a null auth means logged out, and a null row means no stored
     * profile.
     */
    private var auth: Authentication? = null
    private var row: ProfileModel? = null

    private val authManager = object : AuthManager {
        override fun isUserLoggedIn() = auth != null
        override fun saveAuthentication(authentication: Authentication) { auth = authentication }
        override fun clearAuthentication() { auth = null }
        override fun getAuthentication() = auth
    }
    private val dao = object : ProfileDao {
        // With no stored row this gives an empty Maybe rather than an error.
        override fun getProfileMaybe(): Maybe<ProfileModel> = row?.let { Maybe.just(it) } ?: Maybe.empty()
        override fun observeProfile(): Observable<ProfileModel> = Observable.fromIterable(listOfNotNull(row))
        override fun saveProfile(profile: ProfileModel) { row = profile }
        override fun deleteProfile() { row = null }
    }

    @Test
    fun savedProfileKeepsItsEmailInTheAuthenticationAndReadsBackWhole() {
        // Real preferences from Robolectric's application, as the repository takes a
        // SharedPreferences.
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("p", Context.MODE_PRIVATE)
        val repository = ProfileRepositoryImpl(authManager, dao, prefs)
        val profile = Profile(
            7, "Ana", "ana@example.com", "ana", "Jakarta", "refresh-1", null, null, null,
            URL("http://127.0.0.1/a.png"), URL("http://127.0.0.1/c.png"), 3, 4,
            true, false, true, false, "access-1", false, true
        )

        repository.save(profile)

        // Until the repository calls saveAuthentication, auth stays null and the !! throws,
        // failing the test.
        assertEquals("ana@example.com", auth!!.email())
        assertEquals("access-1", auth!!.token())
        // assertEquals compares with equals, so every field of the Profile, the URLs and flags
        // included, must come back as it was saved.
        assertEquals(profile, repository.get().blockingGet())
    }
}
