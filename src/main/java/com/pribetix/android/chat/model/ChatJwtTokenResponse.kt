package com.pribetix.android.chat.model

/** The signed-in user's token for the chat server. */
data class ChatJwtTokenResponse(val token: String)
