/*
 * RecyclerView adapter for referral rewards: setData swaps in a whole list and redraws every row,
 * and each bound row shows its reward's date as day, short month and year in the device locale,
 * with its amount formatted through a string resource.
 */
package com.pribetix.android.user.referral.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pribetix.android.R
import java.text.SimpleDateFormat
import java.util.Locale

/** The referral rewards: the transfer date and the amount of each. */
class ReferralRewardAdapter : RecyclerView.Adapter<ReferralRewardAdapter.RewardHolder>() {
    private var rewards = emptyList<Reward>()

    fun setData(data: List<Reward>) {
        // The given list is held as is, with no copy made.
        rewards = data
        // No finer change information is available, so every row is rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount() = rewards.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RewardHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_referral_reward, parent, false))

    override fun onBindViewHolder(holder: RewardHolder, position: Int) {
        val reward = rewards[position]
        // A new SimpleDateFormat is built on each bind, so rows never share one.
        holder.date.text = SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(reward.date)
        holder.amount.text = holder.itemView.context.getString(R.string.referral_reward_amount, reward.amount)
    }

    class RewardHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes holder creation fail at once if the row layout lacks either id.
         */
        val date: TextView = view.findViewById(R.id.tv_reward_date)!!
        val amount: TextView = view.findViewById(R.id.tv_reward_amount)!!
    }
}
