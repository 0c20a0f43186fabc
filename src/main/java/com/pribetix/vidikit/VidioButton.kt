/*
 * A Material button whose size, shape and variant come from VidiKit XML attributes, defaulting to
 * M, SQUARE and PRIMARY, and are stored as enum ordinals. applySpecification rebuilds a
 * ButtonSpecification from those three ordinals. It then pushes that specification's background,
 * padding, font, icon metrics, elevation and layout dimensions onto the view. Layout params are
 * usually absent during construction, so applyLayoutParams runs again on attach. setVariant
 * re-runs the whole pipeline with a new variant.
 */
package com.pribetix.vidikit

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

import com.google.android.material.button.MaterialButton
import com.pribetix.android.R

class VidioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : MaterialButton(context, attrs, defStyleAttr) {

    /**
     * Assigned by applySpecification, which init calls, so it is set before any later read.
     */
    private lateinit var specification: ButtonSpecification

    /**
     * Kept as ordinals because styled attributes yield integers. getInteger falls back to the
     * current value, so an absent attribute keeps its default.
     */
    private var size: Int = 0
    private var shape: Int = 0
    private var variant: Int = 0

    init {
        size = ComponentSize.M.ordinal
        shape = ComponentShape.SQUARE.ordinal
        variant = ButtonVariant.PRIMARY.ordinal
        context.obtainStyledAttributes(
            attrs,
            R.styleable.VidiKit,
            0,
            0
        ).apply {
            size = getInteger(R.styleable.VidiKit_v_button_size, size)
            shape = getInteger(R.styleable.VidiKit_v_button_shape, shape)
            variant = getInteger(R.styleable.VidiKit_v_button_variant, variant)
            // Returns the TypedArray for reuse, so it must follow all reads.
            recycle()
        }

        applySpecification()
    }

    fun setVariant(variant: ButtonVariant) {
        this.variant = variant.ordinal
        applySpecification()
    }

    private fun applySpecification() {
        specification = ButtonSpecification.ButtonSpecificationBuilder().apply {
            setSize(this@VidioButton.size)
            setShape(this@VidioButton.shape)
            setVariant(this@VidioButton.variant)
        }.build()

        applyLayoutParams()

        // The icon is cleared on every apply, so an icon set before setVariant is dropped.
        setIcon(null)

        // Set the button background with drawable
        setBackgroundDrawable(AppCompatResources.getDrawable(context, specification.getBackground()))

        resources.also {
            // set padding from dimension
            with(it.getDimensionPixelSize(specification.getSpecs().getPaddingHorizontal())) {
                // Only horizontal padding is set; vertical padding is zero, and height comes from
                // the layout params instead.
                setPadding(this, 0, this, 0)
            }

            // Set text style
            typeface = specification.font.getTypeface()
            setTextSize(TypedValue.COMPLEX_UNIT_SP, specification.font.getSizeSp())
            setTextColor(ContextCompat.getColor(context, specification.textColor))

            // center text
            gravity = Gravity.CENTER

            setIconSize(it.getDimensionPixelSize(specification.getSpecs().getIconSize()))
            setIconPadding(it.getDimensionPixelSize(specification.getSpecs().getIconPadding()))
            setIconGravity(specification.iconGravity)
        }

        // Clearing the animator means no state animator drives the elevation assigned below.
        stateListAnimator = null

        // remove elevation if disabled
        elevation = if (isEnabled) {
            // isEnabled is read only when this runs. Toggling enabled later leaves the elevation
            // unchanged until the next apply.
            resources.getDimension(specification.getElevation())
        } else {
            0f
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        applyLayoutParams()
    }

    private fun applyLayoutParams() {
        // Without a parent there are no params yet. onAttachedToWindow retries once they exist.
        if (layoutParams == null) return

        layoutParams.apply {
            height = resources.getDimensionPixelSize(specification.getSpecs().getHeight())
            // Width is overridden only when the specification supplies one; otherwise the width
            // from XML stays.
            specification.getSpecs().getWidth()?.let { width = it }
        }
    }
}
