package com.pribetix.android.watch.commentbox.view

/** One sticker as the box shows it: its id (sent when picked) and its picture. */
data class StickerItem(val id: String, val imageUrl: String)
