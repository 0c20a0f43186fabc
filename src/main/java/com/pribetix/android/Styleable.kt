package com.pribetix.android

/** The styleables the app's custom views read by index. */
object Styleable {
    /** pagerIndicatorAnimType, pagerIndicatorCount, pagerIndicatorMargin, pagerIndicatorSize, pagerIndicatorSelectedColor, pagerIndicatorUnselectedColor. */
    @JvmField
    val PagerIndicatorView: IntArray = R.styleable.PagerIndicatorView
}
