/*
 * Starts the server, launches SplashScreen, follows the intent it starts into the next activity,
 * waits for that screen's data, then prints its visible texts and saves a PNG of its window. texts
 * walks the view tree depth first, and the bitmap is drawn from the decor view under native
 * graphics mode at the size set by the @Config qualifiers.
 */
package com.pribetix.android

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pribetix.android.splash.SplashScreen
import java.io.File
import network.BackendStandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command: launches the app from its launcher under Robolectric, follows it
 * to the screen it reaches, prints that screen's texts and writes target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppStart {

    @Test
    fun start() {
        // The server is started before any activity so the app's requests can reach it.
        println("Backend stand-in: ${BackendStandIn.start().address}")
        val splash = Robolectric.buildActivity(SplashScreen::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        // Idling lets the splash run its posted work and start the next activity.
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(splash).nextStartedActivity
        // The class name in the started intent decides which activity is built, and that intent is
        // passed on so its data and extras reach it.
        val activity = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(android.app.Activity::class.java), next).setup().get()
        val root = activity.window.decorView
        // the first tab's screen loads from the stand-in: give its answer time to arrive
        repeat(30) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }
        println("Screen: ${activity.javaClass.name}")
        texts(root).forEach { println("  $it") }
        // Sized from the decor view after layout, which follows the screen given by the
        // qualifiers.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start.png")
        // PNG is lossless, so the quality of 100 has no effect; the path is relative to the
        // working directory.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }

    /**
     * Hidden and gone views are skipped together with their children; a TextView gives its text
     * unless blank, and a ViewGroup gives its children's texts in child order.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
