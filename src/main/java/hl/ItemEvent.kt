package hl

/** Something that happened to a row of the live page's section list. */
sealed class ItemEvent {
    /** The row of [id] was tapped. */
    data class Clicked(val id: Long) : ItemEvent()
}
