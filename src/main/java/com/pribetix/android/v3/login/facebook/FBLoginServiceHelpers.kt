/*
 * Supplies the Facebook sign-in service's dependencies and its result callbacks. Each initializer
 * is a no-argument function that builds one dependency when called, several of them from the
 * service's application component. The two actions receive the sign-in's answer or error and hand
 * it to the shared signedIn or signInFailed, together with the service's login manager, dispatcher
 * and start id.
 */
package com.pribetix.android.v3.login.facebook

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
 * Reads the component from the application instance, not one made per service.
 */
object FacebookComponentInitializer : () -> ApplicationComponent {
    override fun invoke(): ApplicationComponent = VidioApplication.getInstance().getComponent()
}

class FacebookServiceInitializer(private val service: FBLoginService) : () -> VidioService {
    override fun invoke(): VidioService = service.component.vidioService()
}

class FacebookDispatcherInitializer(private val service: FBLoginService) : () -> LocalBroadcastManager {
    override fun invoke(): LocalBroadcastManager = LocalBroadcastManager.getInstance(service)
}

/**
 * Each call builds a new AuthenticationManager over the component's database helper.
 */
class FacebookUserPersistorInitializer(private val service: FBLoginService) : () -> AuthenticationManager {
    override fun invoke() = AuthenticationManager(service.component.databaseHelper())
}

class FacebookFollowSomethingInitializer(private val service: FBLoginService) : () -> FollowAndSubscribe {
    override fun invoke() = FollowAndSubscribe(service)
}

/**
 * Wraps its own AuthenticationManager, separate from the one the persistor initializer builds.
 */
class FacebookLoginManagerInitializer(private val service: FBLoginService) : () -> LoginManager {
    override fun invoke() = LoginManager(AuthenticationManager(service.component.databaseHelper()))
}

/**
 * Bound to one start id, so stopSelf(startId) ends the service only if no later start has come in.
 */
class FacebookLoginSuccessAction(private val service: FBLoginService, private val startId: Int) : Action1<LoginApi.LoginResponse> {
    override fun call(response: LoginApi.LoginResponse) = service.signedIn(service.loginManager, service.dispatcher, response, startId)
}

/**
 * An IOException is broadcast as a network error; any other throwable is broadcast as a server
 * error.
 */
class FacebookLoginErrorAction(private val service: FBLoginService, private val startId: Int) : Action1<Throwable> {
    override fun call(error: Throwable) = service.signInFailed(service.dispatcher, error, startId)
}
