/*
 * HandleableException with a message and a private, unexposed title.
 */
package com.pribetix.domain.usecase

import com.pribetix.utils.exceptions.HandleableException

data class NeedHigherSubscriptionException(
    private val title: String?,
    override val message: String?
) : HandleableException()
