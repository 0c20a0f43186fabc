package com.pribetix.android.v4.external.data

/** A headline of the explore page as the headline cache stores it. */
data class Headline(
    val id: Int,
    val title: String = "",
    val info: String = "",
    val description: String = "",
    val url: String = "",
    val image: String = "",
)
