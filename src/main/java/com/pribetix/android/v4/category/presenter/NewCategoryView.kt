package com.pribetix.android.v4.category.presenter

import com.pribetix.domain.entity.Content
import com.pribetix.domain.entity.Section

/** What [NewCategoryPresenter] shows on the category screen. */
interface NewCategoryView {
    fun showLoader()
    fun showSections(sections: List<Section>)
    fun showError()
    fun navigate(content: Content)
    fun setTitle(title: String)
}
