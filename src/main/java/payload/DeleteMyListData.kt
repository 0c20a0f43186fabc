package payload

import kotlinx.serialization.Serializable

/** The JSON:API body that removes several My List items at once: `{"data": [{"id": ...}]}`. */
object DeleteMyListData {
    @Serializable
    data class DeleteMyListBody(val data: List<DeleteMyListItem>)

    @Serializable
    data class DeleteMyListItem(val id: String)
}
