package com.pribetix.domain.usecase.profile

import com.pribetix.android.v4.profile.ProfileDisplayName
import com.pribetix.android.v4.profile.ProfileForm
import com.pribetix.android.v4.profile.ProfileUsername
import com.pribetix.domain.entity.Profile
import com.pribetix.domain.repository.ProfileRepository
import io.reactivex.Single

/**
 * The v4 edit profile screen's work: reads and saves the profile through [ProfileRepository],
 * checks the display name and user name as they are typed, and finds free user names.
 */
class EditProfileUseCase(private val profileRepository: ProfileRepository) {
    private var displayNameValid = true
    private var usernameValid = true

    fun getProfile(): Single<Profile> = profileRepository.getProfile()

    /** Letters and spaces, not blank. */
    fun validateFullName(displayName: String): ProfileDisplayName =
        when {
            displayName.isBlank() || !displayName.all { it.isLetter() || it == ' ' } -> ProfileDisplayName.InvalidDisplayName
            else -> ProfileDisplayName.ValidDisplayName
        }.also { displayNameValid = it == ProfileDisplayName.ValidDisplayName }

    /** Letters, digits, '-', '_' and '.', 1 to 20 of them, no reserved word. */
    fun validateUsername(username: String): ProfileUsername =
        when {
            username.isEmpty() -> ProfileUsername.EmptyUsername
            username.length > MAX_USERNAME -> ProfileUsername.MaxLimitUsername
            username.contains(SYMBOL) -> ProfileUsername.SymbolUsername
            RESERVED.any { username.contains(it, ignoreCase = true) } -> ProfileUsername.AdminOrVidioUsername
            else -> ProfileUsername.ValidUsername
        }.also { usernameValid = it == ProfileUsername.ValidUsername }

    /** True while the last checked display name and user name are both valid. */
    fun isFormValid(): Boolean = displayNameValid && usernameValid

    /** Saves [form], then gives the profile as the server now holds it. */
    fun saveProfile(form: ProfileForm): Single<Profile> =
        profileRepository.saveProfile(form).andThen(profileRepository.getProfile())

    fun getUsernameSuggestions(username: String): Single<List<String>> =
        profileRepository.getSuggestedUserNames(username)

    private companion object {
        const val MAX_USERNAME = 20
        val SYMBOL = Regex("[^\\w\\-.]")
        val RESERVED = listOf("admin")
    }
}
