package com.pribetix.platform.gateway.responses

/** The content profiles similar to one; nothing of it is read yet. */
class SimilarContentProfileResponse
