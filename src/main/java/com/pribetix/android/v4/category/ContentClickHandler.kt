package com.pribetix.android.v4.category

import com.pribetix.domain.entity.Content

/** A tapped content of the live index goes to its presenter. */
class ContentClickHandler(private val activity: LiveIndexActivity) : (Content) -> Unit {
    override fun invoke(content: Content) = activity.presenter.onContentClicked(content)
}
