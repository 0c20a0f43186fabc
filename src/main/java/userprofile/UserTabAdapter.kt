/*
 * Holds one tab's rows as UserTabItem values and draws each one as a plain TextView. Rows are
 * added through addItems and showEmptyState and removed by clear, and every change redraws the
 * whole list with notifyDataSetChanged. Every row, the empty one too, passes its tap to the click
 * listener, which decides what the item does.
 */
package userprofile

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pribetix.android.user.TabItemClickListener

/** The rows of one profile tab: its count header, videos, users, about text or empty state. */
class UserTabAdapter(private val clicks: TabItemClickListener) : RecyclerView.Adapter<UserTabAdapter.Row>() {
    private val items = mutableListOf<UserTabItem>()
    /**
     * Zero in either field makes the empty row draw with no image or with blank text.
     */
    private var emptyImage = 0
    private var emptyText = 0

    class Row(val text: TextView) : RecyclerView.ViewHolder(text)

    fun item(position: Int): UserTabItem = items[position]

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    fun addItems(list: List<*>) {
        // Entries that are not UserTabItem values are dropped without notice.
        items.addAll(list.filterIsInstance<UserTabItem>())
        notifyDataSetChanged()
    }

    /** Drops the rows, which the presenter then loads again. */
    fun reload() = clear()

    fun refresh() = notifyDataSetChanged()

    fun showEmptyState(image: Int, text: Int) {
        emptyImage = image
        emptyText = text
        // Empty is a single object, so removing it first keeps at most one empty row, and that row
        // is always last.
        items.removeAll { it == UserTabItem.Empty }
        items.add(UserTabItem.Empty)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row {
        val text = TextView(parent.context)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // These padding values are in pixels.
        text.setPadding(24, 24, 24, 24)
        return Row(text)
    }

    override fun onBindViewHolder(holder: Row, position: Int) {
        val item = items[position]
        // Holders are recycled, so gravity and the drawable are reset on every bind; otherwise an
        // empty row's centred image would carry over to the row that reuses its holder.
        holder.text.gravity = Gravity.START
        holder.text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        holder.text.setOnClickListener { clicks.onItemClick(item) }
        holder.text.text = when (item) {
            is UserTabItem.Header -> item.title
            is UserTabItem.Video -> item.title
            is UserTabItem.User -> item.name
            is UserTabItem.About -> item.text
            UserTabItem.Empty -> {
                holder.text.gravity = Gravity.CENTER
                if (emptyImage != 0) holder.text.setCompoundDrawablesWithIntrinsicBounds(0, emptyImage, 0, 0)
                if (emptyText != 0) holder.text.context.getString(emptyText) else ""
            }
        }
    }
}
