package com.pribetix.common.ui

/** Runs [block] with this value when it is not null. */
inline fun <T : Any> T?.ifNotNull(block: (T) -> Unit) {
    if (this != null) block(this)
}
