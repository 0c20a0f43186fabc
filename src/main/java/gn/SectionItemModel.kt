package gn

/** The rows of the live page's section list. */
object SectionItemModel {
    /** A live stream listed in a section: its id and title. */
    data class SectionItem(val id: Long, val title: String, val sectionType: SectionType)
}
