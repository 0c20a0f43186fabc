/*
 * Custom ticker view that reads its text, optional subtitle, icon and three colors from XML
 * attributes when it is constructed. Once inflation finishes, it applies them to an inflated child
 * layout. The init block only stores the values and inflates the binding into this layout. The
 * child views are filled in onFinishInflate, so every attribute is read before that callback runs.
 */
package com.pribetix.common.ui.customview

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.pribetix.android.R
import k30.SimpleTickerBinding
import ow.ResourceCompat

class SimpleTicker(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    private var text: String
    private var subtitle: String?
    private var iconResId: Int
    private var primaryTextColor: Int
    private var linkTextColor: Int
    private var iconTintColor: Int

    private val binding: SimpleTickerBinding

    init {
        // Missing attributes fall back to empty text, a null subtitle, icon id 0 and the color
        // resources textPrimary, textLink and gray20. The array is recycled only after every read.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.SimpleTicker, 0, 0)
        text = typedArray.getString(R.styleable.SimpleTicker_tickerText) ?: ""
        subtitle = typedArray.getString(R.styleable.SimpleTicker_tickerSubtitle)
        iconResId = typedArray.getResourceId(R.styleable.SimpleTicker_tickerIcon, 0)
        primaryTextColor = typedArray.getColor(
            R.styleable.SimpleTicker_tickerPrimaryTextColor,
            ResourceCompat.getColor(resources, com.pribetix.android.R.color.textPrimary)
        )
        linkTextColor = typedArray.getColor(
            R.styleable.SimpleTicker_tickerLinkTextColor,
            ResourceCompat.getColor(resources, com.pribetix.android.R.color.textLink)
        )
        iconTintColor = typedArray.getColor(
            R.styleable.SimpleTicker_tickerIconTint,
            ResourceCompat.getColor(resources, com.pribetix.android.R.color.gray20)
        )
        typedArray.recycle()

        binding = SimpleTickerBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.tvText.text = text
        binding.tvSubtitle.apply {
            // A null or blank subtitle hides the view, though its text is still assigned.
            visibility =
                if (subtitle.isNullOrBlank()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            text = subtitle
        }

        binding.tvText.setTextColor(primaryTextColor)
        binding.tvSubtitle.setTextColor(linkTextColor)
        // When the icon id yields no drawable, the icon view is hidden. The tint filter is applied
        // to the separate ivIconTint view regardless.
        val drawable: Drawable? = ResourceCompat.getDrawable(resources, iconResId)
        binding.ivIcon.apply {
            if (drawable == null) {
                visibility = View.GONE
            } else {
                setImageDrawable(drawable)
            }
        }
        binding.ivIconTint.setColorFilter(PorterDuffColorFilter(iconTintColor, PorterDuff.Mode.SRC_IN))
    }
}
