package com.pribetix.android.v4.premier.presentation

/** A row of a premier film list: a film, or the list's offline or failed-to-load state. */
sealed class PremierViewObject {
    data class Film(val id: Long, val title: String, val imageUrl: String) : PremierViewObject()

    object Offline : PremierViewObject()

    object LoadFailed : PremierViewObject()
}
