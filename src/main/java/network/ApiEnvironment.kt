package network

/** The request builders' name for the backend's address. */
typealias ApiEnvironment = AppApi
