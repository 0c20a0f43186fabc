package com.pribetix.domain.entity

/** An ad slot's size. */
data class AdSize(val width: Int, val height: Int)
