/*
 * Adapts the list of profile tabs to a ViewPager; each page object is the view the factory makes
 * for its tab, added to the container.
 */
package userprofile

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.pribetix.android.user.TabViewFactory

/** One page per profile tab, each made by [factory]. */
class UserTabPagerAdapter(private val tabs: List<ProfileTab>, private val factory: TabViewFactory) : PagerAdapter() {
    override fun getCount() = tabs.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = factory.create(tabs[position])
        container.addView(page)
        return page
    }

    /**
     * A RecyclerView page lets go of its adapter before it leaves the container.
     */
    override fun destroyItem(container: ViewGroup, position: Int, page: Any) {
        (page as? RecyclerView)?.adapter = null
        container.removeView(page as View)
    }

    /**
     * The page object is the view itself.
     */
    override fun isViewFromObject(view: View, page: Any) = view === page
}
