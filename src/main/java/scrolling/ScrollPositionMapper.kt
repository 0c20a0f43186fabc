package scrolling

import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent
import io.reactivex.functions.Function

/** A scroll of a list, as the position of its last visible row. */
class ScrollPositionMapper(private val layoutManager: LinearLayoutManager, private val id: Int) : Function<RecyclerViewScrollEvent, Int> {
    override fun apply(event: RecyclerViewScrollEvent): Int = layoutManager.findLastVisibleItemPosition()
}
