package com.pribetix.domain.identity.usecases

import android.content.SharedPreferences
import javax.inject.Inject

/** Remembers that the user agreed to watch adult content. */
class AdultContentAgreementUseCase @Inject constructor(private val preferences: SharedPreferences) {
    fun accept() {
        preferences.edit().putBoolean(KEY_AGREED, true).apply()
    }

    private companion object {
        const val KEY_AGREED = "adult_content_agreed"
    }
}
