package com.pribetix.android.splash

import android.net.Uri

/** A link that opens the Premier catalogue: its host or first path segment is "premier". */
fun Uri.isPremierDeeplink(): Boolean = host == "premier" || pathSegments.firstOrNull() == "premier"
