package com.pribetix.identity.ui.login

import android.content.Intent

/**
 * Facebook sign-in of the identity screens. Nothing in the build starts Facebook sign-in from
 * them yet, so no result is theirs to handle.
 */
class FacebookAuthenticator {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }
}
