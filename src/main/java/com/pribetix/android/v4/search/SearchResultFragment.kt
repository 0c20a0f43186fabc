/*
 * Shows the results of one search keyword taken from the arguments. The base fragment asks the
 * injected use case for the sections, lets select narrow them and lets adapter turn them into
 * rows; it shows an empty or failed status instead of rows. The subclass overrides both hooks to
 * show the items of one section type, and each item opens its page. The summary adapter renders
 * one row per section and hands a tapped section's type to the host activity, while its nested
 * adapter renders plain titles and reports the position of a tap.
 */
package com.pribetix.android.v4.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pribetix.android.R
import com.pribetix.android.content.profile.ui.ContentProfileActivity
import com.pribetix.android.redirection.presentation.VidioUrlHandlerActivity
import com.pribetix.android.user.UserActivity
import com.pribetix.android.watch.newplayer.BaseWatchActivity
import com.pribetix.domain.usecase.SearchUseCase
import dagger.android.HasAndroidInjector
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import search.SearchResultItem

/** A keyword's results ("query"), one row a section; a row opens the section's detail. */
open class SearchResultFragment : Fragment() {

    /**
     * An optional hook: a host activity that implements it is told each time results arrive,
     * including empty ones.
     */
    interface SearchResultListener {
        fun onResultScreenAppear()
    }

    /**
     * Set by injection in onAttach, so it is ready before onViewCreated reads it.
     */
    lateinit var searchUseCase: SearchUseCase

    /**
     * Kept so that the running search can be dropped along with the view.
     */
    private var request: Disposable? = null

    override fun onAttach(context: Context) {
        // The injection below needs the host activity to implement HasAndroidInjector, or the cast
        // throws.
        super.onAttach(context)
        (requireActivity() as HasAndroidInjector).androidInjector().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_v4_search_result, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The "query" argument must hold a SearchKeyword; without it the !! throws.
        val keyword = requireArguments().getParcelable<SearchKeyword>("query")!!.keyword
        val status = view.findViewById<TextView>(R.id.search_result_status)!!
        val list = view.findViewById<RecyclerView>(R.id.search_result_list)!!
        list.layoutManager = LinearLayoutManager(requireContext())
        request = searchUseCase.search(keyword)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ sections ->
                val shown = select(sections)
                // When select leaves no sections, the status shows the keyword in the empty
                // message and the list gets an empty adapter.
                if (shown.isEmpty()) status.text = getString(R.string.search_empty, keyword)
                status.visibility = if (shown.isEmpty()) View.VISIBLE else View.GONE
                list.adapter = adapter(shown)
                (activity as? SearchResultListener)?.onResultScreenAppear()
            }, {
                // On failure the list keeps whatever adapter it had, and the status shows the
                // failure text.
                status.setText(R.string.search_failed)
                status.visibility = View.VISIBLE
            })
    }

    /**
     * The summary shows every section as it is.
     */
    protected open fun select(sections: List<SearchUseCase.Section>) = sections

    /**
     * The host activity must implement ViewAllListener, or the cast throws.
     */
    protected open fun adapter(sections: List<SearchUseCase.Section>): RecyclerView.Adapter<*> =
        SearchResultAdapter(sections, requireActivity() as SearchResultAdapter.ViewAllListener)

    override fun onDestroyView() {
        // Disposed before the view goes, so a late result does not write into views that are gone.
        request?.dispose()
        super.onDestroyView()
    }
}

/** One section of a keyword's results ("section type"): each of its items; a tap opens the item's page. */
class SectionResultFragment : SearchResultFragment() {

    /**
     * The "section type" argument is an index into the enum's declared order, and a value outside
     * that range throws.
     */
    override fun select(sections: List<SearchUseCase.Section>): List<SearchUseCase.Section> {
        val type = SearchUseCase.SectionType.values()[requireArguments().getInt("section type")]
        return sections.filter { it.type == type }
    }

    override fun adapter(sections: List<SearchUseCase.Section>): RecyclerView.Adapter<*> {
        // The items of every matching section are flattened into one list, so titles and items
        // share positions: a tap at position 3 opens items[3].
        val items = sections.flatMap { it.items }
        return SearchResultAdapter.Items(items.map { SearchUseCase.titleOf(it) }) { startActivity(pageOf(items[it])) }
    }

    /** The page of an item, as the newer search opens it: a film's content profile, a video's watch page, a live stream's and a user's page. */
    private fun pageOf(item: SearchResultItem): Intent {
        // A missing referrer becomes an empty string; video items pass a fixed referrer instead.
        val referrer = requireArguments().getString("referrer").orEmpty()
        val context = requireContext()
        return when (item) {
            is SearchResultItem.FilmItem -> ContentProfileActivity.Launcher.createIntent(item.movieId, referrer, context)
            is SearchResultItem.VideoItem -> VidioUrlHandlerActivity.createIntent(context, "/watch/${item.id}", "search_result", false)
            is SearchResultItem.ContentGroupingItem -> VidioUrlHandlerActivity.createIntent(context, item.urlPath, referrer, false)
            is SearchResultItem.LiveItem.EventStreamItem ->
                BaseWatchActivity.createLiveStreamIntent(context, BaseWatchActivity.WatchData.LiveStream(item.id, referrer, false))
            is SearchResultItem.LiveItem.ScheduledLiveItem ->
                BaseWatchActivity.createLiveStreamIntent(context, BaseWatchActivity.WatchData.LiveStream(item.id, referrer, false))
            is SearchResultItem.UserItem -> UserActivity.UserIntentFactory.createIntent(item.id, referrer, context)
        }
    }
}

/** The sections of a result: each section's title and its items' titles; a tap views all of it. */
class SearchResultAdapter(
    private val sections: List<SearchUseCase.Section>,
    private val listener: ViewAllListener,
) : RecyclerView.Adapter<SearchResultAdapter.Row>() {

    interface ViewAllListener {
        fun openDetailScreen(type: SearchUseCase.SectionType)
    }

    class Row(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * One row per section, not per item.
     */
    override fun getItemCount() = sections.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(LayoutInflater.from(parent.context).inflate(R.layout.item_v4_search_row, parent, false) as TextView)

    override fun onBindViewHolder(holder: Row, position: Int) {
        val section = sections[position]
        // The when covers every section type, so a new type will not compile until it is given a
        // title.
        val title = holder.text.context.getString(when (section.type) {
            SearchUseCase.SectionType.MoviesAndSeries -> R.string.movie_series_tab
            SearchUseCase.SectionType.Collection -> R.string.collection_tab
            SearchUseCase.SectionType.LiveChannel -> R.string.live_channel
            SearchUseCase.SectionType.LiveEvent -> R.string.live_event
            SearchUseCase.SectionType.User -> R.string.user_tab
            SearchUseCase.SectionType.Video -> R.string.vidio_tab
        })
        // For a Video section with items titled A and B, the row reads the Video title followed by
        // ": A, B".
        holder.text.text = title + ": " + section.items.joinToString(", ") { SearchUseCase.titleOf(it) }
        // A tap passes only the section's type.
        holder.text.setOnClickListener { listener.openDetailScreen(section.type) }
    }

    /** The titles of one section's items; a tap gives the item's position to [onClick]. */
    class Items(private val titles: List<String>, private val onClick: (Int) -> Unit) : RecyclerView.Adapter<Row>() {
        override fun getItemCount() = titles.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Row(LayoutInflater.from(parent.context).inflate(R.layout.item_v4_search_row, parent, false) as TextView)

        override fun onBindViewHolder(holder: Row, position: Int) {
            holder.text.text = titles[position]
            // The position is read when the row is tapped, not when it is bound, so it follows
            // later moves of the row.
            holder.text.setOnClickListener { onClick(holder.bindingAdapterPosition) }
        }
    }
}
