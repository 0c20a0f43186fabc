package com.pribetix.android.fluid.watchpage.domain

/** An image of the watch page and its variation (e.g. landscape or portrait). */
data class CoverImage(val url: String, val variation: String)
