package com.pribetix.utils.exceptions

/** The server refused a profile update; its messages per field (full name, user name) and general ones. */
class UpdateProfileException(
    val fullNameErrors: List<String>,
    val userNameErrors: List<String>,
    val generalErrors: List<String>
) : HandleableException()
