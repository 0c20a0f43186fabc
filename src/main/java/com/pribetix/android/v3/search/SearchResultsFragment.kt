/*
 * Starts loading a tag's videos once the view exists. The request runs on an io thread, and its
 * answer fills the list and the message on the main thread. The subscription is kept so that
 * onDestroyView can end it, and a late answer then no longer reaches views that are gone.
 */
package com.pribetix.android.v3.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.pribetix.android.R
import com.pribetix.android.redirection.presentation.VidioUrlHandlerActivity
import com.pribetix.android.v2.BaseActivity
import com.pribetix.android.v2.search.SearchByTagArgs
import com.pribetix.android.v2.search.api.SearchAPI
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The videos of a tag (its id is the query argument, else the tag itself), by title; a tap opens
 * the video's watch page; scrolled to the position argument when one is given. No videos or a
 * failed load show a message instead.
 */
class SearchResultsFragment : Fragment() {

    lateinit var searchApi: SearchAPI
    private var subscription: Subscription? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_search_results, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (requireActivity() as BaseActivity).component.inject(this)
        val args = requireArguments()
        val tag = args.getString(SearchByTagArgs.tagExtraKey()).orEmpty()
        // -1 marks that no position was passed; only values of 0 or more scroll the list.
        val position = args.getInt(SearchByTagArgs.positionExtraKey(), -1)
        val list = view.findViewById<ListView>(R.id.search_results)!!
        val message = view.findViewById<TextView>(R.id.search_results_message)!!
        // The query argument wins. When it is absent or empty the tag is searched instead; for
        // example, query "" and tag "music" searches "music".
        subscription = searchApi.tagVideos(args.getString(SearchByTagArgs.queryKey()).orEmpty().ifEmpty { tag })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                list.adapter = ArrayAdapter(view.context, android.R.layout.simple_list_item_1, response.videos.map { it.title })
                // A tapped index matches response.videos because the adapter was built from that
                // same list in the same order.
                list.setOnItemClickListener { _, _, index, _ ->
                    startActivity(VidioUrlHandlerActivity.createIntent(view.context, "/watch/${response.videos[index].id}", "tag", false))
                }
                if (position >= 0) list.setSelection(position)
                // The empty message names the tag argument, even when a different query was
                // searched.
                if (response.videos.isEmpty()) message.text = getString(R.string.search_tag_empty, tag)
                message.visibility = if (response.videos.isEmpty()) View.VISIBLE else View.GONE
            }, {
                message.setText(R.string.search_tag_failed)
                message.visibility = View.VISIBLE
            })
    }

    override fun onDestroyView() {
        subscription?.unsubscribe()
        super.onDestroyView()
    }
}
