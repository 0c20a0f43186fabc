/*
 * Decodes a JSON object's "program_ids" array into a list of integer ids.
 */
package com.pribetix.kmm.api

import kotlinx.serialization.SerialName

@kotlinx.serialization.Serializable
private data class SubscribedSchedulesResponse(
    @SerialName("program_ids")
    val programIds: List<Int>
)
