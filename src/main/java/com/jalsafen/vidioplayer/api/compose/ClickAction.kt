package com.jalsafen.vidioplayer.api.compose

/** What a click runs. */
typealias ClickAction = () -> Unit
