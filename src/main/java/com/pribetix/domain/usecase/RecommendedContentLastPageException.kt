/*
 * A single shared handleable exception instance, so every throw reuses the same object.
 */
package com.pribetix.domain.usecase

import com.pribetix.utils.exceptions.HandleableException

object RecommendedContentLastPageException : HandleableException()
