/*
 * Builds a compound navigation row from a layout attached to itself, filling its title, optional
 * description and divider from XML attributes. It can later reveal a wrapping list of outlet names
 * on request.
 */
package com.pribetix.android.subscription.catalogue.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.pribetix.android.R
import com.pribetix.android.databinding.PaywallNavigationItemBinding
import com.pribetix.android.subscription.partnerretail.presentation.ECommerceItem
import com.pribetix.android.subscription.partnerretail.presentation.OutletAdapter
import com.pribetix.common.ui.getColorCompat

class PaywallNavigationItem : ConstraintLayout {

  /**
   * Property initializers run after the super call and before the constructor body, so the binding
   * and context are ready when the attributes are applied.
   */
  private val binding = PaywallNavigationItemBinding.inflate(LayoutInflater.from(context), this, true)

  /**
   * This constructor passes -1 as the default style to the three-argument constructor.
   */
  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)

  constructor(context: Context, attrs: AttributeSet?, defStyle: Int) :
      super(context, attrs, defStyle) {
    // Without XML attributes nothing is set, and the title check below is skipped.
    attrs?.let {
      val typedArray = context.obtainStyledAttributes(it, R.styleable.PaywallNavigationItem, 0, 0)
      typedArray.run {
        // attribute indices: 0 = description, 1 = divider visibility, 2 = title
        val title = getString(2) ?: throw IllegalArgumentException()
        binding.title.text = title
        val description = getString(0)
        // A null or blank description is GONE, so it takes no space.
        if (description.isNullOrBlank()) {
          binding.description.visibility = View.GONE
        } else {
          binding.description.text = description
          binding.description.visibility = View.VISIBLE
        }

        // The divider shows by default; when disabled it is painted transparent rather than
        // hidden, so it still takes up its space.
        if (getBoolean(1, true)) {
          binding.divider.setBackgroundColor(resources.getColorCompat(R.color.gray20))
        } else {
          binding.divider.setBackgroundColor(resources.getColorCompat(R.color.transparent))
        }
        recycle()
      }
    }
  }

  /**
   * Each call installs a new adapter and flexbox manager that wraps rows, and passes only the
   * outlet names.
   */
  fun showOutlets(listOfOutlet: List<ECommerceItem>) {
    binding.outletList.visibility = View.VISIBLE
    val adapter = OutletAdapter()
    binding.outletList.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
    binding.outletList.adapter = adapter
    adapter.setItems(listOfOutlet.map { it.name })
  }
}
