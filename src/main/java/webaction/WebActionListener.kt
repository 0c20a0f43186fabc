package webaction

/** What a web page asks the app to do through the web view's JavaScript bridge. */
interface WebActionListener {
    fun shareUrl(url: String, caption: String, imageUrl: String)
    fun shareUrl(url: String)
    fun shareUrl(url: String, caption: String)
    fun onActivate()
    fun onError()
    fun onHide()
    fun onLogin()
    fun onShow()
    fun onSuccess()
    fun onVerifyPhone()
}
