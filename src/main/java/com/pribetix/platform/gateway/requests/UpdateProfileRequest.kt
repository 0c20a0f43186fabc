/*
 * Holds the multipart pieces of a profile update: text fields as request bodies, with full name,
 * cover and avatar optional.
 */
package com.pribetix.platform.gateway.requests

import okhttp3.MultipartBody
import okhttp3.RequestBody

data class UpdateProfileRequest(
    val fullName: RequestBody?,
    val displayName: RequestBody,
    val userName: RequestBody,
    val description: RequestBody,
    val birthday: RequestBody,
    val phoneNumber: RequestBody,
    val gender: RequestBody,
    val cover: MultipartBody.Part?,
    val avatar: MultipartBody.Part?
)
