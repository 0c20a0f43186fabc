package com.pribetix.android.adapter

/** An event from a list row: the row's item and its position in the list. */
data class DataEvent<T>(val data: T, val position: Int)
