package com.pribetix.android.util

import android.content.Context

/** The launcher shortcuts of the app; [setup] publishes them. */
interface AppShortcuts {
    fun setup()
}

/**
 * Launcher shortcuts on API 25 and up. Which shortcuts the app publishes is not in the recovered
 * code, so setup publishes none.
 */
class AppShortcutsApi25(private val context: Context) : AppShortcuts {
    override fun setup() {}
}
