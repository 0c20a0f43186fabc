/*
 * Wraps Facebook login. Construction sets up the SDK if it is not yet initialized and registers a
 * callback that turns the login result into onToken or onFailed. logIn starts a login that asks
 * for the email permission. The owning screen must pass its activity results to onActivityResult,
 * or the callback never runs.
 */
package authenticator

import android.app.Activity
import android.content.Intent
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.pribetix.android.R

/**
 * Facebook sign-in of the sign-in screens: [logIn] opens Facebook's login; its access token goes
 * to [onToken], a failed login to [onFailed] (a cancelled one is left alone).
 */
class FacebookAuthenticator(
    activity: Activity,
    private val onToken: (String) -> Unit,
    private val onFailed: () -> Unit
) {
    private val callbackManager = CallbackManager.Factory.create()

    init {
        // Setup runs only while the SDK is uninitialized: app id and client token come from
        // resources, and automatic event logging and advertiser id collection are switched off
        // before init.
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.setApplicationId(activity.getString(R.string.facebook_app_id))
            FacebookSdk.setClientToken(activity.getString(R.string.facebook_client_token))
            FacebookSdk.setAutoLogAppEventsEnabled(false)
            FacebookSdk.setAdvertiserIDCollectionEnabled(false)
            FacebookSdk.sdkInitialize(activity.applicationContext)
        }
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) = onToken(result.accessToken.token)

            // A cancelled login reports nothing, so the screen gets neither a token nor a failure.
            override fun onCancel() {}

            override fun onError(error: FacebookException) = onFailed()
        })
    }

    fun logIn(activity: Activity) {
        LoginManager.getInstance().logInWithReadPermissions(activity, listOf("email"))
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }
}
