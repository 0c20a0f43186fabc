package allaccess

/** The partner ("All Access") sign-in page as its presenter drives it. */
interface LoginAllAccessView {
    fun loadAuthPage(url: String)

    fun showUrlError()

    fun onAllAccessCompleted()
}
