package com.pribetix.android.gamez

import android.net.Uri

/** What the partner page's presenter shows on its screen. */
interface PartnerWebViewView {
    fun setProgressVisible(isVisible: Boolean)
    fun setErrorVisible(isVisible: Boolean)
    fun hideToolbar()
    fun loadUrl(url: String)
    fun reloadPage()
}

/** Where the partner page's script can send the user: sign-in, phone number update, other apps. */
interface PartnerWebViewNavigator {
    fun openLogin()
    fun openPhoneNumberUpdate()
    fun openExternalUri(uri: Uri)
}
