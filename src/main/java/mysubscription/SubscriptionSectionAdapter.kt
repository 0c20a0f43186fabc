/*
 * Flattens the sections into one row list in which each row carries its section. A null package
 * marks a title row, and that alone decides the view type and layout. Binding fills the title text
 * or the package fields. It routes row and order taps to the section's callbacks and buy-again
 * taps to the listener.
 */
package mysubscription

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.pribetix.android.R

/** The sections of the my-packages list: a title row, then one row a package. */
class SubscriptionSectionAdapter(private val listener: SubscriptionItemListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Each row keeps its section so that its taps reach that section's callbacks.
     */
    private var rows: List<Pair<SubscriptionSection, SubscriptionItem.PackageItem?>> = emptyList()

    fun setSections(sections: List<SubscriptionSection>) {
        // Two sections with two and one packages give five rows: title, package, package, title,
        // package. Items that are not a PackageItem are left out.
        rows = sections.flatMap { section ->
            listOf(section to null) + section.items.filterIsInstance<SubscriptionItem.PackageItem>().map { section to it }
        }
        // The whole list is redrawn after each change of sections.
        notifyDataSetChanged()
    }

    override fun getItemCount() = rows.size

    override fun getItemViewType(position: Int) = if (rows[position].second == null) TITLE else PACKAGE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == TITLE) R.layout.item_my_package_title else R.layout.item_my_package
        return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (section, item) = rows[position]
        val view = holder.itemView
        if (item == null) {
            (view as TextView).setText(section.title)
            return
        }
        view.findViewById<TextView>(R.id.package_title)!!.text = item.title
        view.findViewById<TextView>(R.id.package_period)!!.text = item.period
        view.findViewById<TextView>(R.id.package_price)!!.text = item.price
        // The listeners are set again on every bind because holders are reused for other packages.
        view.setOnClickListener { section.onItemClick(item) }
        view.findViewById<TextView>(R.id.package_order)!!.apply {
            // The order line is hidden when there is no order, and its tap forwards only a
            // non-null order.
            isVisible = item.orderInfo != null
            text = item.orderInfo
            setOnClickListener { item.orderInfo?.let(section.onOrderClick) }
        }
        view.findViewById<View>(R.id.package_buy_again)!!.apply {
            // Buy again appears only on ended packages, and its tap goes to the adapter's listener
            // rather than to the section.
            isVisible = item.expired
            setOnClickListener { listener.onBuyAgainClicked() }
        }
    }

    private companion object {
        const val TITLE = 0
        const val PACKAGE = 1
    }
}
