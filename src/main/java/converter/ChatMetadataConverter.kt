package converter

import com.pribetix.chat.util.ChatMetadata

/** Reads a chat message's metadata map by the message type ("chat/gift" carries a gift). */
class ChatMetadataConverter {
    fun convert(type: String, metadata: Map<String, String>): ChatMetadata = when (type) {
        "chat/gift" -> ChatMetadata.GiftMetadata(
            id = metadata["gift_id"].orEmpty(),
            name = metadata["gift_name"].orEmpty(),
            image = metadata["gift_image_url"].orEmpty(),
            displayPrice = metadata["display_price"],
            price = metadata["price"]?.toDoubleOrNull() ?: 0.0,
            message = metadata["message"].orEmpty(),
        )
        else -> ChatMetadata.Empty
    }
}
