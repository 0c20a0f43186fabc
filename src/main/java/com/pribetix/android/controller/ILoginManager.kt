package com.pribetix.android.controller

import com.pribetix.android.v3.login.LoginStatus
import rx.Observable

/** Signs the user in and out of the app. */
interface ILoginManager {
    /** Ends the session; completes once the user is signed out. */
    fun logout(): Observable<*>

    /** Signs in with a Google ID token; gives the outcome. */
    fun loginWithGoogle(token: String): Observable<LoginStatus>
}
