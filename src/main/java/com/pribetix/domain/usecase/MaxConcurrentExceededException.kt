/*
 * Handleable exception with a title and a message; equal fields give equal instances.
 */
package com.pribetix.domain.usecase

import com.pribetix.utils.exceptions.HandleableException

data class MaxConcurrentExceededException(
    val title: String,
    override val message: String
) : HandleableException()
