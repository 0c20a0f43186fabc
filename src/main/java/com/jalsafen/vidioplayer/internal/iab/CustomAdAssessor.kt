package com.jalsafen.vidioplayer.internal.iab

import android.content.Context
import android.view.ViewGroup

import androidx.glance.appwidget.protobuf.s0_2
import androidx.media3.ui.d_2

import java.io.BufferedReader
import java.io.IOException
import java.net.URL

import sj.a_2

import uj.b_2
import uj.c_2
import uj.f_2
import uj.i_2
import uj.j_2

object CustomAdAssessor {

    private const val TAG = "CustomAdAssessor"

    interface Callback {
        fun start()
        fun loaded()
        fun impression()
        fun destroy()
    }

    /**
     * Returns null on any exception, including a missing asset, so callers must handle a null
     * session.
     */
    private fun getAdSession(context: Context): b_2? {
        return try {
            a_2.a(context)
            val adSessionConfiguration = c_2.a(f_2.NATIVE_DISPLAY, i_2.NONE)
            val partner = d_2.d(context.packageName)
            val verificationScriptResourceUrl =
                URL("file:///android_asset/omid-validation-verification-script-v1.js")
            val verificationScriptResource = j_2.a(verificationScriptResourceUrl)
            val adSessionContext = uj.d_2.b(
                partner,
                context.loadAssetString("omsdk_v1.js"),
                listOf(verificationScriptResource)
            )
            b_2.b(adSessionConfiguration, adSessionContext)
        } catch (e: Exception) {
            s0_2.c("Failed to create AdSession: ", e.message, TAG)
            null
        }
    }

    /**
     * use closes the stream even when reading throws.
     */
    @Throws(IOException::class)
    private fun Context.loadAssetString(fileName: String): String =
        assets.open(fileName).bufferedReader().use(BufferedReader::readText)

    fun create(adContainer: ViewGroup): Callback {
        val context = adContainer.context
        val adSession = getAdSession(context)
        // Built even when the session is null.
        val adEvents = uj.a_2.a(adSession)

        adSession?.d(adContainer)

        // Session calls below are skipped if creation failed; event calls still run.
        return object : Callback {
            override fun start() {
                adSession?.e()
            }

            override fun loaded() {
                adEvents.c()
            }

            override fun impression() {
                adEvents.b()
            }

            override fun destroy() {
                adSession?.c()
            }
        }
    }
}
