/*
 * Inflates the product card layout straight into its parent and binds to that parent.
 */
package binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.pribetix.android.R

/** The product card's layout (R.layout.product_card_view, merged into the card). */
class ProductCardViewBinding private constructor(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ProductCardViewBinding {
            // Attaching to the parent puts the layout's children into it, so the parent itself
            // becomes the binding's root.
            inflater.inflate(R.layout.product_card_view, parent)
            return ProductCardViewBinding(parent)
        }
    }
}
