package userprofile

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.functions.Predicate

/** Passes a last visible position when it is the tab's last row, that is, when the list needs its next page. */
class LoadMoreFilter(
    private val adapter: UserTabAdapter,
    private val layoutManager: LinearLayoutManager,
    private val recyclerView: RecyclerView,
) : Predicate<Int> {
    override fun test(position: Int) =
        recyclerView.layoutManager === layoutManager && adapter.itemCount > 0 && position >= adapter.itemCount - 1
}
