package com.pribetix.android.settings.presentation

import android.content.SharedPreferences
import javax.inject.Inject

/** Reads the app's on/off settings from the app's preferences (off until set). */
class SettingUseCase @Inject constructor(private val preferences: SharedPreferences) {
    fun getSetting(key: SettingKeys.SettingKey): Boolean = preferences.getBoolean(key.key, false)
}
