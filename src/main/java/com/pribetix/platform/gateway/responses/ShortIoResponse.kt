package com.pribetix.platform.gateway.responses

/** A short link's details as short.io expands it; nothing of it is read yet. */
class ShortIoResponse
