/*
 * Callbacks a web page can trigger in the hosting app.
 */
package com.pribetix.android.watch.live

interface WebAppInterface {

    fun login()

    fun activateDana()

    fun verifyPhone()

    fun hide()

    fun shareUrl(url: String)

    fun success()
    fun error()
}
