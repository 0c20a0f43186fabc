/*
 * Shows stickers in a grid from items. Each bound Holder keeps its StickerItem, shows its picture
 * with a loading placeholder and uses the sticker's id as content description. A tap passes the
 * Holder to the listener given to setOnItemClickListener.
 */
package stickers

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.pribetix.android.R
import com.pribetix.android.watch.commentbox.view.StickerItem
import viewutil.loadImage

/** The sticker grid: one picture per sticker; a tap hands its holder to the click listener. */
class StickerAdapter : RecyclerView.Adapter<StickerAdapter.Holder>() {
    var items: List<StickerItem> = emptyList()
    /**
     * Does nothing until a listener is set.
     */
    private var onItemClick: (Holder) -> Unit = {}

    fun setOnItemClickListener(listener: (Holder) -> Unit) {
        onItemClick = listener
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.view_emoticons_tab_item, parent, false) as ImageView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.item = items[position]
        holder.view.contentDescription = holder.item.id
        holder.view.loadImage(holder.item.imageUrl).placeholder(R.drawable.progress_animation).start()
        // The lambda reads the holder when tapped, so the listener sees the item bound to it last.
        holder.view.setOnClickListener { onItemClick(holder) }
    }

    class Holder(val view: ImageView) : RecyclerView.ViewHolder(view) {
        lateinit var item: StickerItem
    }
}
