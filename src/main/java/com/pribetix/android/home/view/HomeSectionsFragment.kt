/*
 * Onboards homeApi from the application component on attach. Once the view exists, it requests one
 * section on the io scheduler and renders it on the main thread. showSection either falls back to
 * the empty status or fills the title and adds one clickable TextView per content, then hides the
 * status. showStatus puts a message in the status view and makes it visible. onDestroyView
 * disposes the request, so a late answer does not reach a destroyed view.
 */
package com.pribetix.android.home.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.pribetix.android.R
import com.pribetix.android.VidioApplication
import com.pribetix.android.api.HomeApi
import com.pribetix.android.v4.category.presenter.toContent
import com.pribetix.android.v4.home.ContentNavigator
import com.pribetix.platform.gateway.responses.SectionsListResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * MainActivity's home tab: the featured home section ([HomeApi], section [FEATURED_SECTION_ID])
 * with the title of each of its contents, whose tap opens the content's link; a section without
 * contents shows the empty text, a failed call the error text.
 */
class HomeSectionsFragment : Fragment() {

    /**
     * Set by inject in onAttach; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var homeApi: HomeApi

    private var request: Disposable? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before onCreateView and onViewCreated, so homeApi is set by the time the
        // request is made.
        VidioApplication.getInstance().getComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_home_sections, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each new view hierarchy makes its own request; the one for the previous view was
        // disposed in onDestroyView.
        request = homeApi.getPersonalizeSection(FEATURED_SECTION_ID, null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showSection(view, it) }, { showStatus(view, R.string.home_sections_failed) })
    }

    private fun showSection(view: View, section: SectionsListResponse.SectionResponse) {
        // An empty section never fills the title or the list, and it shows only the empty text.
        if (section.contents.isEmpty()) return showStatus(view, R.string.home_sections_empty)
        view.findViewById<TextView>(R.id.home_section_title)!!.text = section.title
        val list = view.findViewById<LinearLayout>(R.id.home_section_contents)!!
        // Rows are appended in the section's order; a content with a null title shows as an empty
        // row that can still be tapped.
        section.contents.forEach { content ->
            list.addView(TextView(view.context).apply {
                text = content.title.orEmpty()
                // A ContentNavigator is made on each tap from the fragment's current activity.
                setOnClickListener { ContentNavigator(requireActivity(), "home").navigate(content.toContent()) }
            })
        }
        // The status is hidden only after the rows are added, so it stays visible for empty or
        // failed sections.
        view.findViewById<View>(R.id.home_status)!!.visibility = View.GONE
    }

    private fun showStatus(view: View, text: Int) {
        view.findViewById<TextView>(R.id.home_status)!!.apply {
            setText(text)
            visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        // Disposing stops both subscribe callbacks, which would otherwise use views of the
        // destroyed hierarchy.
        request?.dispose()
        super.onDestroyView()
    }

    companion object {
        /** The featured section; section 2 is continue watching, which needs the watched contents. */
        const val FEATURED_SECTION_ID = 1
    }
}
