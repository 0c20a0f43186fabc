package com.pribetix.android.settings.presentation

/** The names the app's settings are stored under. */
object SettingKeys {
    enum class SettingKey(val key: String) {
        SETTING_STAT_FOR_NERDS("setting_stat_for_nerds"),
    }
}
