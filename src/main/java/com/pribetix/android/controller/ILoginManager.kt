package com.pribetix.android.controller

import rx.Observable

/** Signs the user in and out of the app. */
interface ILoginManager {
    /** Ends the session; completes once the user is signed out. */
    fun logout(): Observable<*>
}
