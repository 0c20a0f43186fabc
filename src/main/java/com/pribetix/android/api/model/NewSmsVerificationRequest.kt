package com.pribetix.android.api.model

import com.google.gson.annotations.SerializedName

/** The phone number a verification code is sent to by SMS. */
data class NewSmsVerificationRequest(@SerializedName("phone") val phone: String)
