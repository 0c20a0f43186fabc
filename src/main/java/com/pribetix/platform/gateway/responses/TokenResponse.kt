package com.pribetix.platform.gateway.responses

/** One of the user's service tokens in the TV login answer; nothing of it is read yet. */
class TokenResponse
