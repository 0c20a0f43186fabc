package com.pribetix.identity.ui.login

import android.content.Intent

/**
 * Google sign-in of the identity screens. Nothing in the build starts Google sign-in from them
 * yet, so no result is theirs to handle.
 */
class GoogleAuthenticator {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }
}
