package com.pribetix.android.navigation.deeplink

/** A film's deep link ("…/films/{id}"); its first group is the film id. */
object FilmDeepLinkPattern {
    @JvmStatic
    val regex = Regex("/films/([^/?#-]+)")
}
