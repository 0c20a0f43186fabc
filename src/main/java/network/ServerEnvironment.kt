package network

/** The app/api request builders' name for [Environment]. */
typealias ServerEnvironment = Environment
