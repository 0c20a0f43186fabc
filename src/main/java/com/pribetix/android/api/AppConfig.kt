/*
 * Exposes a single flag telling whether the app is a release build.
 */
package com.pribetix.android.api

interface AppConfig {

    val isRelease: Boolean
}
