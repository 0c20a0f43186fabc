package com.pribetix.android.v3.login

import android.app.Service
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.pribetix.android.controller.LoginManager
import com.pribetix.platform.identity.api.LoginApi
import java.io.IOException

/** A sign-in service's success: the user is stored, the outcome told, this start ended. */
internal fun Service.signedIn(loginManager: LoginManager, dispatcher: LocalBroadcastManager, response: LoginApi.LoginResponse, startId: Int) {
    loginManager.store(response)
    dispatcher.sendBroadcast(Intent(LoginExtras.loginResultAction).putExtra(LoginExtras.statusKey, LoginStatus.SUCCESS))
    stopSelf(startId)
}

/** A sign-in service's failure: a network or a server error is told, this start ended. */
internal fun Service.signInFailed(dispatcher: LocalBroadcastManager, error: Throwable, startId: Int) {
    val status = if (error is IOException) LoginStatus.NETWORK_ERROR else LoginStatus.SERVER_ERROR
    dispatcher.sendBroadcast(Intent(LoginExtras.loginResultAction).putExtra(LoginExtras.statusKey, status))
    stopSelf(startId)
}
