/*
 * Shows one promo passed in by newInstance; its button hands the promo's voucher code and product
 * id to the host activity.
 */
package com.pribetix.android.voucher.promo.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.pribetix.android.R
import com.pribetix.android.voucher.promo.presentation.VoucherPromoView
import com.pribetix.common.ui.referrer

/** A promo's terms, and its button that takes the voucher. */
class PromoDetailFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_promo_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The promo argument is required; without it the !! throws.
        val promo = requireArguments().getParcelable<Promo>(PROMO)!!
        view.findViewById<TextView>(R.id.promo_title)!!.text = promo.title
        view.findViewById<TextView>(R.id.promo_description)!!.text = promo.description
        view.findViewById<TextView>(R.id.promo_tnc)!!.text = promo.tnc
        // The host activity must implement VoucherPromoView, or the cast throws on tap.
        view.findViewById<Button>(R.id.use_voucher)!!.setOnClickListener {
            (requireActivity() as VoucherPromoView).onVoucherSelected(promo.voucherCode, promo.productId)
        }
    }

    companion object {
        private const val PROMO = "promo"

        /**
         * Builds the fragment with the promo parceled and the referrer added through the shared
         * referrer helper.
         */
        fun newInstance(promo: Promo, referrer: String?) = PromoDetailFragment().apply {
            arguments = Bundle().apply {
                putParcelable(PROMO, promo)
                referrer(referrer)
            }
        }
    }
}
