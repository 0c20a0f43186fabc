package com.pribetix.android.v3

/** The player settings the v2 screens' previews start their player with: the defaults. */
object PlayerConfig {
    fun create(): PlayerConfig = this
}
