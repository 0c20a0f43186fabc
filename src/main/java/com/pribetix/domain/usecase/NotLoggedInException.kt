package com.pribetix.domain.usecase

import com.pribetix.utils.exceptions.HandleableException

/**
 * This exception is raised when user is not yet logged in to
 * the app.
 */
class NotLoggedInException(message: String = "", cause: Throwable? = null) :
		HandleableException(message)
