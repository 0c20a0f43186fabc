package vn

/** The live page's section list, as its presenter fills it: section titles and their rows. */
interface SectionListView {
    fun setItems(listOfViewObject: ArrayList<Any?>)
}
