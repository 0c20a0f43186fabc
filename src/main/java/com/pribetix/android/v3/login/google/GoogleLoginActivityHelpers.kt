package com.pribetix.android.v3.login.google

import android.app.Activity
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.GoogleApiClient
import com.pribetix.android.R
import com.pribetix.android.v3.login.LoginStatus
import googlesignin.GoogleSignInService
import io.reactivex.functions.Consumer

/** The sign-in screen's connection to Google's sign-in service; it tells the screen once connected. */
class GoogleApiClientInitializer(private val activity: GoogleLoginActivity) : () -> GoogleApiClient {
    override fun invoke(): GoogleApiClient = GoogleApiClient.Builder(activity)
        .addConnectionCallbacks(activity)
        .addApi(GoogleSignInService.API)
        .build()
}

/** The screen's Google sign-in client, asking for the account's ID token and e-mail. */
class SignInClientProvider(private val activity: Activity) : () -> GoogleSignInClient {
    override fun invoke(): GoogleSignInClient = GoogleSignIn.getClient(activity,
        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(activity.getString(R.string.google_client_id))
            .requestEmail()
            .build())
}

/** Gives the intent that opens Google's account picker. */
class GoogleSigninIntentProvider {
    fun getSignInIntent(client: () -> GoogleSignInClient): Intent = client().signInIntent
}

/** The app's sign-in with the Google token ended: the outcome is shown, a sign-in ends the screen with RESULT_OK. */
class LoginSuccessConsumer(private val activity: GoogleLoginActivity) : Consumer<LoginStatus> {
    override fun accept(status: LoginStatus) {
        activity.handleResponseError(status)
        if (status == LoginStatus.SUCCESS || status == LoginStatus.REGISTERED) activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}

/** The app's sign-in with the Google token failed: it is shown and the screen ends. */
class LoginErrorConsumer(private val activity: GoogleLoginActivity) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        activity.handleResponseError(LoginStatus.SERVER_ERROR)
        activity.finish()
    }
}
