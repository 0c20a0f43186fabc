/*
 * Loads the coin packs and the balance once the view exists, and turns each pack into a button
 * whose tap starts a purchase through the agent. The balance is loaded again once the agent has
 * handled an activity result. All Rx work goes into one CompositeSubscription, cleared when the
 * view goes, so no callback reaches a destroyed view.
 */
package com.pribetix.android.v2.watch.live

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.pribetix.android.R
import com.pribetix.android.iap.google.CoinAgent
import com.pribetix.android.iap.google.api.CoinApi
import com.pribetix.android.iap.google.api.CoinList
import com.pribetix.android.v2.BaseActivity
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

/**
 * Buys coins for gifts: the coin packs on sale and the signed-in user's coins, from the server; a
 * tapped pack is bought at Google Play through the [CoinAgent], and a purchase Play reports back is
 * credited at the server.
 */
class BuyCoinFragment : Fragment() {
    /**
     * Built on first use, because requireActivity works only while attached; the activity must be
     * a BaseActivity or the cast throws.
     */
    private val api by lazy { (requireActivity() as BaseActivity).getComponent().retrofit().create(CoinApi::class.java) }
    private val agent by lazy { CoinAgent(api) }
    private val subscriptions = CompositeSubscription()
    private lateinit var balance: TextView
    private lateinit var packs: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_buy_coin, container, false).also {
            balance = it.findViewById<TextView>(R.id.coin_balance)!!
            packs = it.findViewById<LinearLayout>(R.id.coin_packs)!!
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Packs and balance load in parallel; a failure is only logged, which leaves the packs
        // empty or the balance text unchanged.
        subscriptions.add(api.getListCoin().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showPacks(it) }, { Log.e("BuyCoinFragment", "coin packs", it) }))
        loadBalance()
    }

    private fun loadBalance() {
        subscriptions.add(api.getBalance().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ balance.text = getString(R.string.coin_balance, it.coin) }, { Log.e("BuyCoinFragment", "balance", it) }))
    }

    private fun showPacks(list: CoinList) {
        // Cleared first, so a second answer replaces the buttons instead of adding to them.
        packs.removeAllViews()
        for (coin in list.coins) {
            packs.addView(Button(requireContext()).apply {
                text = getString(R.string.coin_pack, coin.amount, coin.price)
                setOnClickListener { buy(coin.sku) }
            })
        }
    }

    private fun buy(sku: String) {
        // Success does nothing here, because the balance is loaded again from onActivityResult; a
        // failure shows a short toast.
        subscriptions.add(agent.buy(requireActivity(), sku).subscribe({}, {
            Toast.makeText(requireContext(), R.string.error_failed_gpb_payment, Toast.LENGTH_SHORT).show()
        }))
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each activity result is passed to the agent; every value its Observable emits loads the
        // balance again, and an error is only logged.
        subscriptions.add(agent.handleActivityResult(requestCode, resultCode, data).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ loadBalance() }, { Log.e("BuyCoinFragment", "coin purchase", it) }))
    }

    override fun onDestroyView() {
        // clear, not unsubscribe, cancels the running requests but keeps the set usable if the
        // view is made again.
        subscriptions.clear()
        super.onDestroyView()
    }
}
