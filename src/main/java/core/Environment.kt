package core

/** The inbox request's name for [network.Environment]. */
typealias Environment = network.Environment
