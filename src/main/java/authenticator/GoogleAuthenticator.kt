package authenticator

import android.app.Activity
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.pribetix.android.R

/**
 * Google sign-in of the sign-in screens: [signIn] opens Google's account picker; the ID token of
 * the account picked goes to [onToken], a failed or cancelled pick to [onFailed].
 */
class GoogleAuthenticator(
    private val activity: Activity,
    private val onToken: (String) -> Unit,
    private val onFailed: () -> Unit
) {
    fun signIn() {
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(activity.getString(R.string.google_client_id))
            .requestEmail()
            .build()
        activity.startActivityForResult(GoogleSignIn.getClient(activity, options).signInIntent, REQUEST_SIGN_IN)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_SIGN_IN) return
        val token = try {
            GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)?.idToken
        } catch (failed: ApiException) {
            null
        }
        if (token != null) onToken(token) else onFailed()
    }

    companion object {
        const val REQUEST_SIGN_IN = 4445
    }
}
