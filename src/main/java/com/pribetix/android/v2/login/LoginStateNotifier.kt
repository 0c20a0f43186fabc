package com.pribetix.android.v2.login

/**
 * Told when a screen may have changed who is signed in (the older checkout, back from sign-in).
 * Nothing in the app listens for it: the screens read the stored session when they need it.
 */
object LoginStateNotifier {
    @JvmStatic
    fun notifyChanged() = Unit
}
