package com.pribetix.kmm.api

import kotlinx.serialization.Serializable

/** One of the user's service tokens; nothing of it is read yet. */
@Serializable
class Token
