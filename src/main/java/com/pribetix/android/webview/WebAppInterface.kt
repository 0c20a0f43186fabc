/*
 * Declares the page-triggerable actions: show, hide, activateDana, three shareUrl overloads,
 * login, verifyPhone, success and error.
 */
package com.pribetix.android.webview

interface WebAppInterface {

    fun show()

    fun hide()

    fun activateDana()

    fun shareUrl(url: String)

    fun shareUrl(url: String, caption: String)

    fun shareUrl(url: String, caption: String, imageUrl: String)

    fun login()

    fun verifyPhone()

    fun success()

    fun error()
}
