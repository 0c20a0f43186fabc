package on

/** The keys the live page's presenters are held under (see qn.ComponentHolder). */
object PresenterKeys {
    const val LIVE_STREAM_DETAIL = "livestream.detail"
    const val SECTION_LIST = "livestream.section_list"

    object Livestream {
        object Capsule {
            const val KEY = "livestream.capsule"
        }
    }
}
