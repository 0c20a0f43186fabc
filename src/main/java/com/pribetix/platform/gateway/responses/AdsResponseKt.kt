/*
 * Converts a list of ad size responses into domain AdSize values, one per entry, in the same
 * order.
 */
@file:JvmName("AdsResponseKt")

package com.pribetix.platform.gateway.responses

import com.pribetix.domain.entity.AdSize

fun List<AdsResponse.AdSizesResponse>.mapToAdSize() = this.map {
    AdSize(width = it.width, height = it.height)
}
