package com.pribetix.identity.ui.register.phonenumber

/**
 * Where registration leads on. No screen started from registration is in the build yet, so no
 * result is awaited.
 */
class RegistrationNavigator {
    fun onActivityResult(requestCode: Int, resultCode: Int) {
    }
}
