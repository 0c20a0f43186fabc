/*
 * inflate creates the layout without a parent and finds every view from its root once, then passes
 * them to the private constructor. The reward list's three views are grouped into a nested holder
 * that is built from the same root, not from a layout of its own.
 */
package com.pribetix.android.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.pribetix.android.R
import com.pribetix.android.commons.view.FailedToLoadView

/** The referral screen's views (R.layout.referral). */
class ReferralBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val toolbarReferral: Toolbar,
    @JvmField val viewReferral: View,
    @JvmField val viewFailedToLoad: FailedToLoadView,
    @JvmField val imgReferral: ImageView,
    @JvmField val tvCodeNonActive: TextView,
    @JvmField val tvCodeActive: TextView,
    @JvmField val tvReferrerVisitCount: TextView,
    @JvmField val textViewReferralDanaBinding: TextView,
    @JvmField val btnShare: Button,
    @JvmField val btnCopy: Button,
    @JvmField val btnReferralDetail: Button,
    @JvmField val viewRewardList: RewardListBinding,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    /** The reward list part: the list, its empty text and the DANA notice without a deadline. */
    class RewardListBinding(
        @JvmField val rvReward: RecyclerView,
        @JvmField val tvEmptyState: TextView,
        @JvmField val textViewReferralNotAvailable: TextView,
    )

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ReferralBinding {
            // Without a parent, the root's layout_ attributes give no layout params. The cast
            // throws unless the root is a LinearLayout.
            val root = inflater.inflate(R.layout.referral, null, false) as LinearLayout
            // Arguments are evaluated left to right, so the first id missing from the layout
            // throws NullPointerException. The nested holder's views are searched from the same
            // root, so their ids must not appear earlier in the tree, or findViewById returns that
            // earlier view.
            return ReferralBinding(root, root.findViewById(R.id.toolbar_referral)!!, root.findViewById(R.id.view_referral)!!,
                root.findViewById(R.id.view_failed_to_load)!!, root.findViewById(R.id.img_referral)!!,
                root.findViewById(R.id.tv_code_non_active)!!, root.findViewById(R.id.tv_code_active)!!,
                root.findViewById(R.id.tv_referrer_visit_count)!!, root.findViewById(R.id.text_view_referral_dana_binding)!!,
                root.findViewById(R.id.btn_share)!!, root.findViewById(R.id.btn_copy)!!, root.findViewById(R.id.btn_referral_detail)!!,
                RewardListBinding(root.findViewById(R.id.rv_reward)!!, root.findViewById(R.id.tv_empty_state)!!,
                    root.findViewById(R.id.text_view_referral_not_available)!!))
        }
    }
}
