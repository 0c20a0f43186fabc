package com.pribetix.domain.entity

/** The home list's ad masthead: the ad unit shown on Android. */
data class Masthead(val androidAd: String?)
