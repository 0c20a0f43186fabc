/*
 * Calls a JavaScript bridge's methods directly and records, in order, which WebActionListener
 * callbacks reach a recording listener once the main looper runs. Two WebAppInterfaceImpl classes
 * are exercised: the one in this package with a visible WebView, and the one from
 * com.pribetix.android.webview with the view hidden, where only show() is expected to get through.
 */
package com.pribetix.android.base.webview

import android.app.Activity
import android.os.Looper
import android.view.View
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import webaction.WebActionListener

/** The web pages' JavaScript bridge hands their actions to the screen on the UI thread. */
@RunWith(RobolectricTestRunner::class)
class WebAppInterfaceTest {
    /**
     * A log in call order; each entry is a short action name followed by its arguments, separated
     * by spaces.
     */
    private val actions = mutableListOf<String>()
    private val listener = object : WebActionListener {
        override fun shareUrl(url: String, caption: String, imageUrl: String) { actions += "share $url $caption $imageUrl" }
        override fun shareUrl(url: String) { actions += "share $url" }
        override fun shareUrl(url: String, caption: String) { actions += "share $url $caption" }
        override fun onActivate() { actions += "activate" }
        override fun onError() { actions += "error" }
        override fun onHide() { actions += "hide" }
        override fun onLogin() { actions += "login" }
        override fun onShow() { actions += "show" }
        override fun onSuccess() { actions += "success" }
        override fun onVerifyPhone() { actions += "verify" }
    }
    // shown on a screen, as the bridge's posted work runs only for an attached view
    private val webView = WebView(RuntimeEnvironment.getApplication()).also {
        // A fresh plain Activity built for each test instance hosts the view.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(it)
    }

    @Test
    fun pageActionsReachTheScreen() {
        val bridge = WebAppInterfaceImpl(webView, listener)
        // The two-argument shareUrl is called, so the entry holds url and caption but no image.
        bridge.shareUrl("https://x.test/v/1", "Watch")
        bridge.login()
        bridge.hide()
        // The assertion comes after idling, because the callbacks run from work the bridge posts.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("share https://x.test/v/1 Watch", "login", "hide"), actions)
    }

    @Test
    fun aHiddenPageCannotAskForSignInOrPhoneVerification() {
        val bridge = com.pribetix.android.webview.WebAppInterfaceImpl(webView, listener)
        // GONE is set before any call; login and verifyPhone must then be dropped while show still
        // passes.
        webView.visibility = View.GONE
        bridge.login()
        bridge.verifyPhone()
        bridge.show()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("show"), actions)
    }
}
