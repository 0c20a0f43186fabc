package com.jalsafen.vidioplayer.internal.utils

import android.app.PendingIntent
import android.os.Build

/** These pending-intent flags, made immutable where the platform has the flag (API 23 on). */
internal fun Int.safeBitwiseOrFlagImmutable(): Int =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) this or PendingIntent.FLAG_IMMUTABLE else this
