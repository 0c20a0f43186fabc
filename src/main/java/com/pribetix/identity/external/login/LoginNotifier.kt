package com.pribetix.identity.external.login

/** Remembers whether the app must tell the user about a sign-in. */
interface LoginNotifier {
    fun setLoginNeedToNotify(value: Boolean)

    fun shouldNotify(): Boolean
}
