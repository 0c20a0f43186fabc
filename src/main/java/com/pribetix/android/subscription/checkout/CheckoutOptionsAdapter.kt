/*
 * Shows the ways to pay as one plain TextView per CheckoutOption, with the option's name as its
 * text; the rows have no view type and no click handling.
 */
package com.pribetix.android.subscription.checkout

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The ways to pay, one row each. */
class CheckoutOptionsAdapter(private val presenter: CheckoutPresenter) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var options: List<CheckoutOption> = emptyList()

    fun setOptions(options: List<CheckoutOption>) {
        this.options = options
        // Replacing the list redraws every row, because no finer change is reported.
        notifyDataSetChanged()
    }

    override fun getItemCount() = options.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = options[position].name
    }
}
