package com.pribetix.identity.external.login

import com.pribetix.platform.identity.api.LoginApi

/** The server's sign-in. */
interface LoginGateway {
    /** A sign-in's reply: the signed-in user and their tokens. */
    data class Response(val login: LoginApi.LoginResponse)
}
