package com.pribetix.utils.exceptions

/**
 * Base of the errors the app knows how to show or act on; subclasses may override the message.
 */
open class HandleableException @JvmOverloads constructor(
    message: String? = null,
    cause: Throwable? = null
) : Exception(message, cause)
