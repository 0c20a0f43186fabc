/*
 * HandleableException with a title and message, both in data-class equality.
 */
package com.pribetix.domain.usecase

import com.pribetix.utils.exceptions.HandleableException

data class NoSubscriptionWithTitleException(
  val title: String,
  override val message: String?
) : HandleableException()
