package com.pribetix.android.v2.watch.live

/** What the live page's banner web page can ask the app for. */
interface WebAppInterface {
    fun collapse()
    fun expand()
    fun activateDana()
    fun hide()
    fun login()
    fun reveal()
}
