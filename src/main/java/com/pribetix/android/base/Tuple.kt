package com.pribetix.android.base

/** Two values returned together. */
data class Tuple<out A, out B>(val first: A, val second: B)
