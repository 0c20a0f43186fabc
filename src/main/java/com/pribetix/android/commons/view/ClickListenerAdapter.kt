package com.pribetix.android.commons.view

import android.view.View

/** A click listener that runs the given function. */
class ClickListenerAdapter(private val onClick: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) = onClick()
}
