package ui

import androidx.activity.ComponentActivity
import ck.EdgeToEdgeHelper

/** Draws the screen behind the status and navigation bars. */
fun setUpSystemBars(activity: ComponentActivity) = EdgeToEdgeHelper.apply(activity)
