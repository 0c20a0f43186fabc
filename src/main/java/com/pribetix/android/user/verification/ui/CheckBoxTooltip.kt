package com.pribetix.android.user.verification.ui

import android.widget.CheckBox

/** A tooltip over a check box: its main action and its close action. */
class CheckBoxTooltip(private val anchor: CheckBox) {
    private var mainAction: () -> Unit = {}
    private var closeAction: () -> Unit = {}

    fun setMainAction(action: () -> Unit) {
        mainAction = action
    }

    fun setCloseAction(action: () -> Unit) {
        closeAction = action
    }

    enum class TooltipType { COMPLETE_PROFILE }
}
