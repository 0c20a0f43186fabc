package com.pribetix.android.watch.newplayer.avod.playlist

import android.view.View

/** A tap on the playlist header runs [block]. */
class HeaderClickListener(private val block: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View) = block()
}
