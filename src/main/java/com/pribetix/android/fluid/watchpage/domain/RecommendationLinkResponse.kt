package com.pribetix.android.fluid.watchpage.domain

/** Part of a recommendation answer; the app reads none of its fields. */
class RecommendationLinkResponse
