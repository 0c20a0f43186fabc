/*
 * Shows the partner retail list screen. onCreate injects dependencies, builds the view binding,
 * sets up the list with its listener and spacing, and attaches the presenter last. Presenter
 * callbacks go through runOnUiThread, so they run at once on the main thread or are posted to it
 * otherwise.
 */
package com.pribetix.android.subscription.partnerretail.presentation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import com.pribetix.android.databinding.PartnerRetailBinding
import com.pribetix.common.ui.BaseActivity
import com.pribetix.common.ui.putReferrer
import com.pribetix.common.ui.customview.ActivityHelper
import dagger.android.AndroidInjection

class PartnerRetailActivity : BaseActivity<PartnerRetailPresenter>(), PartnerRetailView {

  companion object {

    const val DEFAULT_POSITION = 0

    /**
     * The referrer is stored on the intent with putReferrer.
     */
    fun createIntent(context: Context, referrer: String): Intent =
      Intent(context, PartnerRetailActivity::class.java).apply {
        putReferrer(referrer)
      }
  }

  private lateinit var binding: PartnerRetailBinding

  lateinit var partnerAdapter: PartnerListAdapter

  lateinit var errorView: ActivityHelper

  override fun showLoading() {
    runOnUiThread(ErrorRunnable(this))
  }

  override fun hideLoading() {
    runOnUiThread(EmptyStateRunnable(this))
  }

  override fun openUrl(url: String) {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
  }

  override fun showPartners(partners: List<ECommerceItem>) {
    runOnUiThread(PartnersUpdateRunnable(this, partners))
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection comes before super.onCreate so the presenter is set before it is attached at the
    // end of this method.
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)

    binding = PartnerRetailBinding.inflate(layoutInflater)
    setContentView(binding.root)
    setSupportActionBar(binding.toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)

    // The adapter and error helper are created before attachView; keep attachView as the last step
    // so any view callback it leads to finds them initialized.
    partnerAdapter = PartnerListAdapter(PartnerRetailListener(this))
    binding.partnerList.adapter = partnerAdapter
    binding.partnerList.addItemDecoration(SpacingItemDecoration())
    errorView = ActivityHelper(this)
    presenter.attachView(this)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // The toolbar up arrow acts like the back button, and super still handles the item and
    // supplies the return value.
    if (item.itemId == android.R.id.home) {
      onBackPressed()
    }
    return super.onOptionsItemSelected(item)
  }
}
