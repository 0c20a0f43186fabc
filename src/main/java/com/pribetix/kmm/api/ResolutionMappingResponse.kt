package com.pribetix.kmm.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents a custom resolution mapping configuration from the backend.
 */
@Serializable
data class ResolutionMappingResponse(
    val name: String?,
    val min: Int?,
    val max: Int?,
    /** Whether Adaptive Bitrate Streaming is enabled */
    @SerialName("enable_abr") val enableAbr: Boolean?,
)
