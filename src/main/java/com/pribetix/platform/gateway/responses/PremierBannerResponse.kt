package com.pribetix.platform.gateway.responses

/** The premier call-to-action banner; nothing of it is read yet. */
class PremierBannerResponse
