/*
 * Small pieces of the partner retail screen that reach into PartnerRetailActivity. Three Runnables
 * each make one call on it: errorView.showLoading, errorView.hideLoading or
 * partnerAdapter.setData. A click listener opens the tapped shop's url through openUrl. The
 * adapter takes that listener when it is built and calls it with the bound ECommerceItem, and a
 * decoration spaces the rows.
 */
package com.pribetix.android.subscription.partnerretail.presentation

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pribetix.android.R

/** Shows the screen's loading state (posted by showLoading). */
class ErrorRunnable(private val activity: PartnerRetailActivity) : Runnable {
    override fun run() = activity.errorView.showLoading()
}

/** Ends the loading state (posted by hideLoading). */
class EmptyStateRunnable(private val activity: PartnerRetailActivity) : Runnable {
    override fun run() = activity.errorView.hideLoading()
}

/** Puts the loaded shops into the list. */
class PartnersUpdateRunnable(private val activity: PartnerRetailActivity, private val partners: List<ECommerceItem>) : Runnable {
    override fun run() = activity.partnerAdapter.setData(partners)
}

/** A tapped shop opens its page. */
class PartnerRetailListener(private val activity: PartnerRetailActivity) : (ECommerceItem) -> Unit {
    override fun invoke(item: ECommerceItem) = activity.openUrl(item.url)
}

/** The shops, one row each: name and promotion. */
class PartnerListAdapter(private val listener: (ECommerceItem) -> Unit) : RecyclerView.Adapter<PartnerListAdapter.Holder>() {
    private var partners: List<ECommerceItem> = emptyList()

    /**
     * The list is swapped by reference and every row is bound again, because notifyDataSetChanged
     * reports no per-item changes.
     */
    fun setData(partners: List<ECommerceItem>) {
        this.partners = partners
        notifyDataSetChanged()
    }

    override fun getItemCount() = partners.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_partner_retail, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val partner = partners[position]
        holder.title.text = partner.title
        // A null promotion becomes empty text, so a recycled row never keeps the previous shop's
        // promotion.
        holder.promo.text = partner.promo.orEmpty()
        holder.itemView.setOnClickListener { listener(partner) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * With the not-null assertion, holder creation fails if item_partner_retail lacks these
         * ids.
         */
        val title: TextView = view.findViewById<TextView>(R.id.partner_title)!!
        val promo: TextView = view.findViewById<TextView>(R.id.partner_promo)!!
    }
}

/** Space between the shop rows. */
class SpacingItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only the bottom offset is set, so every row, the last one included, gets the same gap
        // below it.
        outRect.bottom = view.resources.getDimensionPixelSize(R.dimen.partner_retail_spacing)
    }
}
