package setup

import android.app.Activity
import theme.ThemeApplier

/** Prepares [activity] before it is created: its night mode. */
fun prepareActivity(activity: Activity, nightMode: Int) = ThemeApplier.apply(activity, nightMode)
