package app.core.identity.domain.model

import com.google.gson.annotations.SerializedName

/** A sign-in by phone: the phone number and the code the server sent to it by SMS. */
data class PhoneNumberAuthRequest(
    @SerializedName("phone") val phoneNumber: String,
    @SerializedName("verification_code") val verificationCode: String
)
