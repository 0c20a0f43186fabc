/*
 * Keeps the signed-in profile split across two stores: the access token lives in AuthManager and
 * the remaining fields live in ProfileDao, with the login provider kept in SharedPreferences. save
 * and clear update both stores, and every read rebuilds a Profile by merging a DAO row with the
 * current token from AuthManager.
 */
package com.pribetix.platform.identity

import android.content.SharedPreferences
import androidx.core.content.edit
import com.pribetix.android.model.Authentication
import com.pribetix.android.u.AuthManager
import com.pribetix.identity.external.login.ProfileRepository
import e.j.d.b.ProfileDao
import e.j.d.c.ProfileModel
import e.j.f.b.a.Profile
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.net.URL

class ProfileRepositoryImpl(
    private val authManager: AuthManager,
    private val profileDao: ProfileDao,
    private val sharedPreferences: SharedPreferences
) : ProfileRepository {

    companion object {
        private const val KEY_LOGIN_PROVIDER = "key.login.provider"
    }

    override fun setLoginProvider(provider: ProfileRepository.LoginProvider) {
        sharedPreferences.edit {
            // Only the enum ordinal is stored, so reordering or inserting LoginProvider constants
            // changes what an already stored value means.
            putInt(KEY_LOGIN_PROVIDER, provider.ordinal)
        }
    }

    override fun getLoginProvider(): ProfileRepository.LoginProvider {
        // With nothing stored, ordinal 0 yields the first constant; a stored ordinal at or beyond
        // values().size makes the array lookup throw.
        val ordinal = sharedPreferences.getInt(KEY_LOGIN_PROVIDER, 0)
        return ProfileRepository.LoginProvider.values()[ordinal]
    }

    override fun isUserLoggedIn(): Boolean = authManager.isUserLoggedIn()

    override fun get(): Maybe<Profile> = profileDao.getProfileMaybe()
            .map { it.toEntity() }

    fun observeProfile(): Observable<Profile> = profileDao.observeProfile()
            .map { it.toEntity() }

    /**
     * isEmpty emits true when get() completes without a value, so the negation gives true only
     * when a profile row exists.
     */
    override fun hasProfile(): Single<Boolean> = get().isEmpty.map { !it }

    /**
     * Authentication is saved before the row, so a reader woken by the DAO write already finds the
     * new token.
     */
    override fun save(profile: Profile) {
        authManager.saveAuthentication(mapToAuth(profile))
        profileDao.saveProfile(mapToModel(profile))
    }

    override fun clear() {
        authManager.clearAuthentication()
        profileDao.deleteProfile()
    }

    private fun mapToAuth(profile: Profile): Authentication {
        return Authentication(
            profile.id,
            profile.accessToken,
            // Mended: the refresh token went into the e-mail parameter.
            profile.email,
            profile
        )
    }

    /**
     * Throws a NullPointerException when name, email, username or city is null, and the URL
     * constructor throws when avatarUrl or coverUrl is not a well-formed URL. Null counts become 0
     * and null flags become false.
     */
    private fun ProfileModel.toEntity(): Profile {
        // The token is read on every conversion, so each observeProfile emission carries whatever
        // AuthManager holds at that moment, or an empty string if it holds nothing.
        val token = authManager.getAuthentication()?.token()
        return Profile(
            id = id,
            name = name!!,
            email = email!!,
            username = username!!,
            city = city!!,
            refreshToken = refreshToken,
            address = address,
            nickname = nickname,
            phone = phone,
            avatarUrl = URL(avatarUrl),
            coverUrl = URL(coverUrl),
            followers = followers?.toInt() ?: 0,
            following = following?.toInt() ?: 0,
            isVerified = isVerified ?: false,
            isPartner = isPartner ?: false,
            isActive = isActive ?: false,
            isSubscribed = isSubscribed ?: false,
            accessToken = token ?: "",
            isPrivate = isPrivate,
            isOnboarded = isOnboarded
        )
    }

    /**
     * accessToken is not written here because save passes it to AuthManager; coins, credits,
     * expiryDate, packageName and isFlagged are reset to fixed values on every save.
     */
    private fun mapToModel(profile: Profile): ProfileModel {
        return with(profile) {
            ProfileModel(
                id = id,
                name = name,
                email = email,
                username = username,
                city = city,
                refreshToken = refreshToken,
                address = address,
                nickname = nickname,
                phone = phone,
                followers = followers.toLong(),
                following = following.toLong(),
                coins = 0,
                credits = 0,
                isVerified = isVerified,
                isPartner = isPartner,
                isActive = isActive,
                avatarUrl = avatarUrl.toString(),
                coverUrl = coverUrl.toString(),
                expiryDate = null,
                packageName = null,
                isFlagged = false,
                isSubscribed = isSubscribed,
                isPrivate = isPrivate,
                isOnboarded = isOnboarded
            )
        }
    }
}
