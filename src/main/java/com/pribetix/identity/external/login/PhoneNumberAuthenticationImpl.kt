package com.pribetix.identity.external.login

import app.core.identity.domain.model.PhoneNumberAuthRequest
import com.pribetix.identity.domain.login.phonenumber.PhoneNumberAuthentication
import com.pribetix.platform.identity.api.LoginApi
import io.reactivex.Single

/** Signs in at the server with a phone number and the code it sent there; a refusal is a [PhoneNumberAuthentication.PhoneNumberAuthException]. */
class PhoneNumberAuthenticationImpl(private val loginApi: LoginApi) : PhoneNumberAuthentication {
    override fun authenticate(request: PhoneNumberAuthRequest): Single<PhoneNumberAuthentication.Result> =
        loginApi.loginWithPhone(request)
            .map<PhoneNumberAuthentication.Result> { PhoneNumberAuthentication.Result.Success(LoginGateway.Response(it)) }
            .onErrorResumeNext { Single.error(PhoneNumberAuthentication.PhoneNumberAuthException(it.message, it)) }
}
