/*
 * Shows a search's results in the fragment's list. onViewCreated reads the SearchKeyword from the
 * "query" argument and runs the search off the main thread. show then adds a title row for each
 * section that found something, followed by one row per item. Taps reach the hosting activity
 * through whichever listener interface it implements. SearchDetailFragment narrows the rows to one
 * section by overriding onlySection. The request lives from onViewCreated until onDestroyView
 * disposes it, so no result is drawn into a destroyed view.
 */
package searchpage

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.pribetix.android.R
import com.pribetix.android.search.SearchKeyword
import com.pribetix.platform.api.SearchAPI
import com.pribetix.platform.gateway.responses.SearchResultResponse
import dagger.android.HasAndroidInjector
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import searchmodel.SearchFilter
import searchmodel.SearchSection

/**
 * The results of one search ("query"): each section that found something, its title opening the
 * section's detail, then the titles found, each opening its page's link through the page; nothing
 * found shows the empty text, a failed search the error text.
 */
open class SearchResultFragment : Fragment() {

    /**
     * Set by the activity's Android injector in onAttach, before onViewCreated uses it.
     */
    lateinit var searchApi: SearchAPI

    private var request: Disposable? = null

    /** The one section shown, or null for all of them. */
    protected open val onlySection: SearchSection.Type? get() = null

    /**
     * The cast assumes the hosting activity implements HasAndroidInjector; any other activity
     * throws here.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity() as HasAndroidInjector).androidInjector().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_search_result, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The argument is required: a fragment created without "query" throws at the !!.
        val keyword = requireArguments().getParcelable<SearchKeyword>("query")!!
        request = searchApi.search(keyword.text)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ show(view, keyword, it) }, { showStatus(view, getString(R.string.search_failed)) })
    }

    private fun show(view: View, keyword: SearchKeyword, result: SearchResultResponse) {
        // A non-empty auto-corrected keyword is passed on with the search's original source. The
        // filter goes to a SearchDetailHost on every result, even one that shows nothing.
        result.keyword.autoCorrected?.takeIf { it.isNotEmpty() }?.let {
            (activity as? SearchResultEvents.KeywordListener)?.onAutoCorrected(it, keyword.source)
        }
        (activity as? SearchDetailHost)?.onFilterSelected(SearchFilter(result.filteredBy.duration, result.filteredBy.order))
        // Pairs each section type with its (title, link) list; Collection has no entry, so it is
        // never listed. Example: with 2 films, 0 lives and 3 videos, the result fragment keeps
        // Film and Video, while a detail fragment for Video keeps only Video.
        val sections = listOf(
            SearchSection.Type.Film to result.films.map { it.title to "/content_profiles/${it.id}" },
            SearchSection.Type.Live to result.lives.map { it.title to "/live/${it.id}" },
            SearchSection.Type.Video to result.videos.map { it.title to "/watch/${it.id}" },
            SearchSection.Type.User to result.users.map { it.name to "/@${it.username}" },
        ).filter { (type, found) -> found.isNotEmpty() && (onlySection == null || onlySection == type) }
        // Covers both a search that found nothing and a detail section that is empty.
        if (sections.isEmpty()) return showStatus(view, getString(R.string.search_empty, keyword.text))
        val list = view.findViewById<LinearLayout>(R.id.search_results)!!
        sections.forEach { (type, found) ->
            list.addView(TextView(view.context).apply {
                // The title row shows the enum name as it stands, such as "Video".
                text = type.name
                setOnClickListener { (activity as? SearchResultEvents.NavigationListener)?.showSectionDetail(type) }
            })
            found.forEach { (title, link) ->
                list.addView(TextView(view.context).apply {
                    text = title
                    setOnClickListener { (activity as? SearchHost)?.openUrl(link) }
                })
            }
        }
    }

    private fun showStatus(view: View, text: String) {
        view.findViewById<TextView>(R.id.search_status)!!.apply {
            this.text = text
            visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        request?.dispose()
        super.onDestroyView()
    }
}

/** One section of a search's results ("section type", the ordinal of its [SearchSection.Type]). */
class SearchDetailFragment : SearchResultFragment() {
    override val onlySection: SearchSection.Type?
        get() = SearchSection.Type.values()[requireArguments().getInt("section type")]
}
