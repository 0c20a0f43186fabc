package com.pribetix.android.content.tag.detail.video.ui

/** Called when the user asks a failed page to load again. */
fun interface OnReloadListener {
    fun onReload()
}
