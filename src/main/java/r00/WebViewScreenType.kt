package r00

/** How an engagement banner's web page is shown; a value the app does not know reads as UNKNOWN. */
enum class WebViewScreenType(private val value: String) {
    UNKNOWN("");

    fun value(): String = value
}
