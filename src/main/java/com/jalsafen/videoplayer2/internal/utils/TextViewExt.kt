/*
 * A one-call extension that sets a TextView's text from a String.
 */
package com.jalsafen.videoplayer2.internal.utils

import android.widget.TextView

internal fun TextView.withText(text: String) {
    this.text = text
}
