package com.pribetix.android.fluid.watchpage.domain

/** A season of a series; url lists its episodes. */
data class Season(val id: String, val name: String, val url: String)
