/*
 * Converts dp to pixels by multiplying by the display density, so 16dp at density 2.0 gives 32px.
 */
package com.jalsafen.videoplayer2.internal.utils

import android.content.Context

internal fun Context.dp2px(dp: Float): Float = dp * resources.displayMetrics.density
