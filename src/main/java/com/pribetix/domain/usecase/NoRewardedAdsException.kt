/*
 * HandleableException carrying an adUnitId, which data-class equality and toString include.
 */
package com.pribetix.domain.usecase

import com.pribetix.utils.exceptions.HandleableException

data class NoRewardedAdsException(
  val adUnitId: String
) : HandleableException()
