/*
 * Builds what the Google sign-in service needs and reacts to its outcome. Each initializer creates
 * one dependency when invoked. The app component, the API service and two database-backed managers
 * come from that component; the local broadcast manager and a FollowAndSubscribe come from the
 * service itself. The two actions carry the start id, so the shared signedIn or signInFailed stops
 * exactly that start.
 */
package com.pribetix.android.v3.login.google

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.pribetix.android.VidioApplication
import com.pribetix.android.api.VidioService
import com.pribetix.android.controller.LoginManager
import com.pribetix.android.v2.AuthenticationManager
import com.pribetix.android.v2.di.ApplicationComponent
import com.pribetix.android.v3.login.signInFailed
import com.pribetix.android.v3.login.signedIn
import com.pribetix.android.v3.push.FollowAndSubscribe
import com.pribetix.platform.identity.api.LoginApi
import rx.functions.Action1

/**
 * Read from the application instance at call time.
 */
object GoogleComponentInitializer : () -> ApplicationComponent {
    override fun invoke(): ApplicationComponent = VidioApplication.getInstance().getComponent()
}

class GoogleServiceInitializer(private val service: GoogleLoginService) : () -> VidioService {
    override fun invoke(): VidioService = service.component.vidioService()
}

class GoogleDispatcherInitializer(private val service: GoogleLoginService) : () -> LocalBroadcastManager {
    override fun invoke(): LocalBroadcastManager = LocalBroadcastManager.getInstance(service)
}

/**
 * Builds a new manager on each call; the login manager below wraps a separate one.
 */
class GoogleUserPersistorInitializer(private val service: GoogleLoginService) : () -> AuthenticationManager {
    override fun invoke() = AuthenticationManager(service.component.databaseHelper())
}

class GoogleFollowAndSubscribeInitializer(private val service: GoogleLoginService) : () -> FollowAndSubscribe {
    override fun invoke() = FollowAndSubscribe(service)
}

class GoogleLoginManagerInitializer(private val service: GoogleLoginService) : () -> LoginManager {
    override fun invoke() = LoginManager(AuthenticationManager(service.component.databaseHelper()))
}

class GoogleLoginSuccessAction(private val service: GoogleLoginService, private val startId: Int) : Action1<LoginApi.LoginResponse> {
    /**
     * Stores the answer, broadcasts SUCCESS, then stops with this start id.
     */
    override fun call(response: LoginApi.LoginResponse) = service.signedIn(service.loginManager, service.dispatcher, response, startId)
}

/**
 * Failure path: the outcome is broadcast and this start is stopped by its own id.
 */
class GoogleLoginErrorAction(private val service: GoogleLoginService, private val startId: Int) : Action1<Throwable> {
    override fun call(error: Throwable) = service.signInFailed(service.dispatcher, error, startId)
}
