/*
 * Lists voucher promos from the server. The product id argument picks between all vouchers and the
 * vouchers of one package. The response is mapped to promos on an IO thread and shown on the main
 * thread. A tap asks the host activity to show that promo's terms page, while an empty list or a
 * failure shows the status text instead. The request lives from onViewCreated to onDestroyView.
 */
package com.pribetix.android.voucher.promo.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pribetix.android.R
import com.pribetix.android.voucher.promo.presentation.VoucherPromoView
import com.pribetix.android.voucher.promo.presentation.toPromos
import com.pribetix.common.ui.referrer
import com.pribetix.platform.api.VoucherApi
import dagger.android.support.DaggerFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/** The promos: the vouchers for a package (product id 0: for every package); a tap opens a promo's terms. */
class PromoListFragment : DaggerFragment() {
    /**
     * Injected by the DaggerFragment base when the fragment is attached, before onViewCreated uses
     * it.
     */
    @Inject
    lateinit var voucherApi: VoucherApi

    /**
     * The running request, which is disposed with the view.
     */
    private var loading: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_promo_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<RecyclerView>(R.id.promo_list)!!
        val empty = view.findViewById<TextView>(R.id.promo_empty)!!
        list.layoutManager = LinearLayoutManager(requireContext())
        // getLong gives 0 when the key is absent, so a fragment without the argument also lists
        // every voucher.
        val productId = requireArguments().getLong(PRODUCT_ID)
        // For example, product id 0 calls getVouchers, while product id 42 calls
        // getAvailableProductVoucher(42).
        val promos = if (productId == 0L) voucherApi.getVouchers() else voucherApi.getAvailableProductVoucher(productId)
        loading = promos.map { it.toPromos() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The adapter is set even when the list is empty, so old rows are replaced and
                // only the status shows.
                empty.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
                list.adapter = PromoAdapter(it) { promo -> (requireActivity() as VoucherPromoView).showPage(VoucherPromoActivity.PageType.TnC(promo)) }
            }, {
                // On failure the status view is reused for the connection error.
                empty.setText(R.string.error_connection)
                empty.visibility = View.VISIBLE
            })
    }

    override fun onDestroyView() {
        loading?.dispose()
        super.onDestroyView()
    }

    /**
     * Binds each promo's title and package name; a tap passes the promo itself to onClick.
     */
    private class PromoAdapter(private val promos: List<Promo>, private val onClick: (Promo) -> Unit) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = promos.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_voucher_promo_list, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val promo = promos[position]
            holder.itemView.findViewById<TextView>(R.id.promo_title)!!.text = promo.title
            holder.itemView.findViewById<TextView>(R.id.promo_product)!!.text = promo.productName
            holder.itemView.setOnClickListener { onClick(promo) }
        }
    }

    companion object {
        private const val PRODUCT_ID = "product_id"

        fun newInstance(productId: Long, referrer: String?) = PromoListFragment().apply {
            arguments = Bundle().apply {
                putLong(PRODUCT_ID, productId)
                referrer(referrer)
            }
        }
    }
}
