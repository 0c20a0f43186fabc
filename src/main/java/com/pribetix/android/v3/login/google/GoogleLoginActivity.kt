/*
 * Runs a single Google sign-in or sign-out, chosen by the LoginType extra. onCreate injects
 * dependencies and connects the GoogleApiClient. onConnected then either launches the sign-in
 * intent under request code 4444 or signs out and finishes. onActivityResult passes the returned
 * ID token to loginManager.loginWithGoogle, which runs on the io scheduler. Its first emission or
 * error is delivered on the main thread to LoginSuccessConsumer or LoginErrorConsumer. onDestroy
 * releases the client and the pending subscription.
 */
package com.pribetix.android.v3.login.google

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.common.api.GoogleApiClient
import com.pribetix.android.R
import com.pribetix.android.controller.ILoginManager
import com.pribetix.android.v2.BaseActivity
import com.pribetix.android.v2.di.ActivityComponent
import com.pribetix.android.v3.login.LoginStatus
import com.pribetix.android.v3.login.LoginType
import googlesignin.GoogleSignInService
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class GoogleLoginActivity : BaseActivity(),
        GoogleApiClient.ConnectionCallbacks {

    companion object {
        val TAG = GoogleLoginActivity::class.java.simpleName

        /**
         * The extra key must match the one read in onCreate.
         */
        fun newIntent(context: Context, gsoType: LoginType): Intent {
            val intent = Intent(context, GoogleLoginActivity::class.java)
            intent.putExtra("extra.google_login_type", gsoType)
            return intent
        }
    }


    @Inject
    lateinit var loginManager: ILoginManager

    @Inject
    lateinit var intentProvider: GoogleSigninIntentProvider
    private val compositeDisposable = CompositeDisposable()
    /**
     * Guards against launching the sign-in screen a second time if onConnected fires again.
     */
    private var isAlreadyOpen = false
    private lateinit var loginType: LoginType

    /**
     * LazyThreadSafetyMode.NONE adds no locking; the client is only touched from lifecycle
     * callbacks on the main thread.
     */
    private val client by lazy(LazyThreadSafetyMode.NONE, GoogleApiClientInitializer(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        (component as ActivityComponent).inject(this)
        super.onCreate(savedInstanceState)
        // A missing extra makes this non-null cast throw.
        loginType = intent.getSerializableExtra("extra.google_login_type") as LoginType
        if (client.isConnected) {
            client.reconnect()
        } else {
            client.connect()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        client.disconnect()
        client.unregisterConnectionCallbacks(this)
        compositeDisposable.dispose()
    }

    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Statuses not listed here show no toast.
     */
    internal fun handleResponseError(loginStatus: LoginStatus) {
        when (loginStatus) {
            LoginStatus.SUCCESS, LoginStatus.REGISTERED -> {
                showToast(getString(R.string.login_success))
            }
            LoginStatus.NEED_EMAIL, LoginStatus.EMAIL_HAS_BEEN_USED, LoginStatus.NETWORK_ERROR,
            LoginStatus.SERVER_ERROR -> {
                showToast(getString(R.string.login_failed))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or a null data Intent, is treated as a failure and closes the
        // activity.
        if (requestCode == 4444 && data != null) {
            // The !! operator throws if the sign-in API returns null for this intent.
            val result = Auth.GoogleSignInApi.getSignInResultFromIntent(data)!!
            if (result.isSuccess) {
                val account = result.signInAccount
                // Without an ID token nothing is sent, and the activity stays open.
                account?.idToken?.let {
                    compositeDisposable.add(RxJavaInterop.toV2Observable(
                            loginManager.loginWithGoogle(it))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .firstOrError()
                            .subscribe(LoginSuccessConsumer(this), LoginErrorConsumer(this)))

                }
            } else {
                val status = result.status

                // A failure status other than 12502 closes the activity; status 12502 leaves it
                // open.
                if (status.statusCode != 12502) {
                    finish()
                }
            }
        } else {
            showToast("Login Failed")
            finish()
        }
    }

    override fun onConnected(bundle: Bundle?) {
        // onConnected can fire after reconnect as well, so the flag keeps the flow to a single
        // launch.
        if (client.isConnected && !isAlreadyOpen) {
            when (loginType) {
                LoginType.SIGN_IN -> {
                    startActivityForResult(intentProvider.getSignInIntent(SignInClientProvider(this)), 4444)
                    isAlreadyOpen = true
                }
                LoginType.SIGN_OUT -> {
                    GoogleSignInService.signOut(client)
                    // The activity finishes right after requesting sign-out and does not wait for
                    // its result.
                    finish()
                }
            }
        }
    }

    override fun onConnectionSuspended(cause: Int) {
        // A suspended connection only shows a toast; the activity stays open.
        showToast(getString(R.string.cannot_login))
    }

}
