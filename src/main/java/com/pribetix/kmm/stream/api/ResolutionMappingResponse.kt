/*
 * Decoded resolution mapping from the payload; each field accepts an explicit null.
 */
package com.pribetix.kmm.stream.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized names match property names, except enableAbr, which uses "enable_abr".
 */
@Serializable
internal data class ResolutionMappingResponse(
    val name: String?,
    val min: Int?,
    val max: Int?,
    @SerialName("enable_abr") val enableAbr: Boolean?
)
