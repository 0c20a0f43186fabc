package qn

/** The live page as its capsule strip reaches it. */
interface ParentListener {
    fun refresh()

    fun onLoadMore()

    fun onClose()
}
