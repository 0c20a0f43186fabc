/*
 * Calls a web page can make into the app: sharing a URL with an optional caption and image, plus
 * argument-free signals such as show, hide, login and phone verification.
 */
package com.pribetix.android.base.webview

/**
 * Interface that handles communication with website.
 */
interface WebAppInterface {

    fun shareUrl(url: String, caption: String, imageUrl: String)

    fun shareUrl(url: String)

    fun shareUrl(url: String, caption: String)

    fun activateDana()

    fun error()

    fun hide()

    fun login()

    fun show()

    fun success()

    fun verifyPhone()
}
