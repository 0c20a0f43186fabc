package com.pribetix.android.api.model

/** The server's answer to a phone verification code: its message, whether the code was right, and a status. */
data class SMSVerificationCodeResponse(
    val message: String? = null,
    val verified: Boolean = false,
    val status: Int? = null,
)
