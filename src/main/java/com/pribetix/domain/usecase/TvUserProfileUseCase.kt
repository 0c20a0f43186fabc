/*
 * Profile contract built on suspend functions: loadProfile may return null or throw
 * LoadProfileFailed, and updateProfile declares IOException.
 */
package com.pribetix.domain.usecase

import java.io.IOException
import profile.UserModel

interface TvUserProfileUseCase {
    @Throws(LoadProfileFailed::class)
    suspend fun loadProfile(): UserModel?

    @Throws(IOException::class)
    suspend fun updateProfile()

    data class LoadProfileFailed(
        override val message: String?
    ) : Exception(message)
}
