package com.pribetix.domain.usecase

import java.io.IOException

/** A call could not reach the server. */
class NoNetworkConnectionException(cause: IOException) : Exception(cause)
