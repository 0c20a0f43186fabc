package com.pribetix.platform.gateway.websocket.model

/** Base of the messages that come over the websocket. */
open class MessageResponse
