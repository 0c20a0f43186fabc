package com.pribetix.android.watch.newplayer

/** Told when the user's live chat message reached the chat server. */
fun interface SendMessageSuccessListener {
    fun onSendMessageSuccess(message: String)
}
