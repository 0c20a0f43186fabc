/*
 * Shows a profile's tabs in a ViewPager, one RecyclerView per tab, each backed by a Rows adapter
 * kept in pages. setState swaps in new rows for the videos and followers tabs. Rows draws each
 * UserContent as a padded text row and sends taps, and long presses on videos if allowed, to
 * clickListener. Scrolls of any tab's list go to scrollListener.
 */
package com.pribetix.android.v2.user

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.pribetix.android.R

/**
 * The tabs of a profile page (by default the user's videos and the followers), each a list; a
 * page's list is tagged with its position. Rows' taps go to [clickListener] with the row's view id
 * (a long press on a video, where videos may be deleted: [R.id.delete_video]), list scrolls to
 * [scrollListener].
 */
open class UserProfileAdapter(
    private val titles: List<String> = listOf("Video", "Followers"),
    private val videosDeletable: Boolean = true,
) : PagerAdapter() {
    var clickListener: ((Int, UserContent) -> Unit)? = null
    var scrollListener: ((RecyclerView) -> Unit)? = null
    /**
     * One Rows per title, index for index. A tab's rows stay here while its view is destroyed and
     * later recreated.
     */
    protected val pages = List(titles.size) { Rows() }

    fun setState(state: ProfileState) {
        pages[VIDEOS].set(state.videos)
        pages[FOLLOWERS].set(state.followers)
    }

    override fun getCount() = pages.size

    override fun getPageTitle(position: Int) = titles[position]

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val list = RecyclerView(container.context)
        list.tag = position
        list.layoutManager = LinearLayoutManager(container.context)
        list.adapter = pages[position]
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrollListener?.invoke(recyclerView)
            }
        })
        container.addView(list)
        return list
    }

    /**
     * Clearing the adapter unregisters this list from its Rows, which stays in pages and is
     * attached to the next list built for this tab.
     */
    override fun destroyItem(container: ViewGroup, position: Int, page: Any) {
        (page as? RecyclerView)?.adapter = null
        container.removeView(page as View)
    }

    override fun isViewFromObject(view: View, page: Any) = view === page

    inner class Rows : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<UserContent> = emptyList()

        fun set(list: List<UserContent>) {
            // Lists compare by content, since the rows are data classes. An equal list therefore
            // redraws nothing, and any other list redraws every row.
            if (list == items) return
            items = list
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val text = TextView(parent.context)
            text.setPadding(24, 24, 24, 24)
            return object : RecyclerView.ViewHolder(text) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            (holder.itemView as TextView).text = when (item) {
                is UserContent.Video -> item.title
                is UserContent.User -> item.name
                is UserContent.Collection -> item.title
            }
            // Holders are recycled, so the listeners are set again on each bind, and each lambda
            // captures this bind's item.
            holder.itemView.setOnClickListener { clickListener?.invoke(R.id.user_content, item) }
            // The lambda returns true only for video rows, which consumes the long press. On a
            // user or collection row it returns false and reports nothing.
            if (videosDeletable) holder.itemView.setOnLongClickListener {
                if (item is UserContent.Video) clickListener?.invoke(R.id.delete_video, item)
                item is UserContent.Video
            }
        }
    }

    companion object {
        const val VIDEOS = 0
        const val FOLLOWERS = 1
    }
}
