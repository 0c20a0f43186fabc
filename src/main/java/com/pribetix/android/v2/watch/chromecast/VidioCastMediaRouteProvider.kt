package com.pribetix.android.v2.watch.chromecast

import android.content.Context
import android.view.View
import androidx.core.view.ActionProvider
import com.pribetix.android.watch.chromecast.CastButton

/** The cast menu item's provider: its button runs the click callback before the route dialog. */
class VidioCastMediaRouteProvider(context: Context) : ActionProvider(context) {

    private var onClick: () -> Unit = {}

    fun setOnClick(onClick: () -> Unit) {
        this.onClick = onClick
    }

    override fun onCreateActionView(): View =
        CastButton(context, null).apply { setClickAction { onClick() } }
}
