package ck

import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge

/** Draws a screen edge to edge, behind the status and navigation bars. */
object EdgeToEdgeHelper {
    fun apply(activity: ComponentActivity) = activity.enableEdgeToEdge()
}
