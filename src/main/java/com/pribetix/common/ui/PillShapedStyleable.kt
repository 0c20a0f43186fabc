package com.pribetix.common.ui

import com.pribetix.android.R

/** The pill-shaped text input layout's styleable, read by index. */
object PillShapedStyleable {
    /** tilIcon, tilMaxLength, tilPrefix, tilShowPasswordToggle, tilShowCounter, tilHelperText. */
    @JvmField
    val PillShapedTextInputLayout: IntArray = R.styleable.PillShapedTextInputLayout
}
