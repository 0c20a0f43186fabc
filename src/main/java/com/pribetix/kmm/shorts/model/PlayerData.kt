/*
 * Serializable wrapper that nests an Energy object under the JSON key energy.
 */
package com.pribetix.kmm.shorts.model

import kotlinx.serialization.Serializable

@Serializable
data class PlayerData(
    val energy: Energy,
)
