package com.pribetix.android.v4.category.presenter

import com.pribetix.domain.entity.Content

/** The live index's presenter, as its screen holds it. */
interface LiveIndexPresenter {
    fun onContentClicked(content: Content)
}
