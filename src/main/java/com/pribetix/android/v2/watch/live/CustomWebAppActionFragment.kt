package com.pribetix.android.v2.watch.live

import androidx.fragment.app.Fragment
import com.pribetix.android.v2.LoginRouter
import com.pribetix.identity.ui.login.LoginActivity

/** A fragment holding the banner web page: it opens the sign-in page when the page asks for it. */
abstract class CustomWebAppActionFragment : Fragment(), CustomWebAppAction {
    fun openLogin(source: String) {
        startActivityForResult(LoginActivity.createIntent(requireContext(), source, null, false), LoginRouter.REQUEST_LOGIN)
    }
}
