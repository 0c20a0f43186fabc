package hw

import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge as enableActivityEdgeToEdge

/** Lets [activity] draw behind the system bars when [enabled]. */
fun enableEdgeToEdge(enabled: Boolean, activity: ComponentActivity) {
    if (enabled) activity.enableActivityEdgeToEdge()
}
