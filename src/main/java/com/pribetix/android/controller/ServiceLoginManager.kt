/*
 * Turns a sign-in service's broadcast into a one-result Observable. signIn registers a receiver,
 * starts the service and completes with the first status it receives. logout runs the session's
 * logout off the main thread.
 */
package com.pribetix.android.controller

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.pribetix.android.v2.AuthManager
import com.pribetix.android.v3.login.LoginExtras
import com.pribetix.android.v3.login.LoginStatus
import com.pribetix.android.v3.login.google.GoogleLoginService
import rx.Emitter
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

/**
 * Signs in through the v3 sign-in services (started with the provider's token, they tell the
 * outcome by local broadcast) and out by forgetting the stored session.
 */
class ServiceLoginManager(private val context: Context, private val session: AuthManager) : ILoginManager {
    /**
     * Nothing runs until subscription. session.logout() then runs on an io thread, and its result
     * is delivered on the main thread.
     */
    override fun logout(): Observable<Unit> = Observable.fromCallable { session.logout() }
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    override fun loginWithGoogle(token: String): Observable<LoginStatus> =
        signIn(Intent(context, GoogleLoginService::class.java).putExtra(LoginExtras.googleTokenKey, token))

    /**
     * BUFFER keeps the status if the subscriber isn't ready for it yet.
     */
    private fun signIn(service: Intent): Observable<LoginStatus> = Observable.create(Action1<Emitter<LoginStatus>> { emitter ->
        val dispatcher = LocalBroadcastManager.getInstance(context)
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                emitter.onNext(intent.getSerializableExtra(LoginExtras.statusKey) as LoginStatus)
                emitter.onCompleted()
            }
        }
        // The receiver is registered before the service starts, so a result broadcast sent at once
        // isn't missed.
        dispatcher.registerReceiver(receiver, IntentFilter(LoginExtras.loginResultAction))
        // Unsubscribing, or the emitter completing, unregisters the receiver. Each subscription
        // therefore hears one result only.
        emitter.setCancellation { dispatcher.unregisterReceiver(receiver) }
        context.startService(service)
    }, Emitter.BackpressureMode.BUFFER)
}
