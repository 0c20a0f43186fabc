package com.pribetix.android.v2.user

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.pribetix.android.R

/**
 * The tabs of another user's v2 profile page (his videos, collections, followers and the users he
 * follows), each a list; a page's list is tagged with its position. Rows' taps go to
 * [clickListener], list scrolls to [scrollListener].
 */
class UserPagerAdapter : PagerAdapter() {
    var clickListener: ((Int, UserContent) -> Unit)? = null
    var scrollListener: ((RecyclerView) -> Unit)? = null
    private val pages = List(TITLES.size) { Rows() }

    fun setState(state: UserState) = pages.forEachIndexed { tab, rows -> rows.set(state.tabs[tab].orEmpty()) }

    override fun getCount() = pages.size

    override fun getPageTitle(position: Int) = TITLES[position]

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

    override fun destroyItem(container: ViewGroup, position: Int, page: Any) = container.removeView(page as View)

    override fun isViewFromObject(view: View, page: Any) = view === page

    inner class Rows : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var items: List<UserContent> = emptyList()

        fun set(list: List<UserContent>) {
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
            holder.itemView.setOnClickListener { clickListener?.invoke(R.id.user_content, item) }
        }
    }

    companion object {
        const val VIDEOS = 0
        const val COLLECTIONS = 1
        const val FOLLOWERS = 2
        const val FOLLOWING = 3
        private val TITLES = listOf("Video", "Collections", "Followers", "Following")
    }
}
