package com.pribetix.android.v3

/** The app's remote configuration: typed values and feature switches by name. */
interface RemoteConfig {
    fun initialize()
    fun getLong(name: String): Long
    fun getString(name: String): String
    fun isFeatureEnabled(name: String): Boolean
    fun getAvailableHosts(): List<String>
}
