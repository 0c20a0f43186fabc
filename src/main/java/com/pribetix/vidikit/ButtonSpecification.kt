/*
 * Maps a button's size, shape and variant, set by ordinal through the nested builder, to the font,
 * text colour, background, spacing and elevation resources the button applies. Each lookup is an
 * exhaustive when over one enum. A new enum constant therefore needs a branch in every lookup that
 * switches on that enum.
 */
package com.pribetix.vidikit

import android.graphics.Typeface
import com.google.android.material.button.MaterialButton
import com.pribetix.android.R

/** The resources a design-kit button takes from its size, shape and variant. */
class ButtonSpecification private constructor(
    private val size: ComponentSize,
    private val shape: ComponentShape,
    private val variant: ButtonVariant,
) {
    /**
     * Holds resource ids for height, padding and icon metrics. Width is a pixel value or null, and
     * size M leaves it null.
     */
    class Specs(
        private val heightRes: Int,
        private val widthPx: Int?,
        private val paddingHorizontalRes: Int,
        private val iconSizeRes: Int,
        private val iconPaddingRes: Int,
    ) {
        fun getHeight(): Int = heightRes
        fun getWidth(): Int? = widthPx
        fun getPaddingHorizontal(): Int = paddingHorizontalRes
        fun getIconSize(): Int = iconSizeRes
        fun getIconPadding(): Int = iconPaddingRes
    }

    class Font(private val face: Typeface, private val size: Float) {
        fun getTypeface(): Typeface = face
        fun getSizeSp(): Float = size
    }

    val font: Font = when (size) {
        // Size M uses the bold default typeface at 14.
        ComponentSize.M -> Font(Typeface.DEFAULT_BOLD, 14f)
    }

    val textColor: Int = when (variant) {
        ButtonVariant.PRIMARY -> R.color.vk_button_text_primary
    }

    val iconGravity: Int = MaterialButton.ICON_GRAVITY_TEXT_START

    fun getSpecs(): Specs = when (size) {
        ComponentSize.M -> Specs(
            R.dimen.vk_button_height_m,
            null,
            R.dimen.vk_button_padding_horizontal_m,
            R.dimen.vk_button_icon_size_m,
            R.dimen.vk_button_icon_padding_m,
        )
    }

    fun getBackground(): Int = when (variant) {
        ButtonVariant.PRIMARY -> when (shape) {
            ComponentShape.SQUARE -> R.drawable.vk_button_background_primary_square
        }
    }

    fun getElevation(): Int = R.dimen.vk_button_elevation

    class ButtonSpecificationBuilder {
        private var size = ComponentSize.M
        private var shape = ComponentShape.SQUARE
        private var variant = ButtonVariant.PRIMARY

        /**
         * values() is indexed by ordinal, so any ordinal outside the enum throws. Each enum has
         * one constant, so only 0 is accepted.
         */
        fun setSize(ordinal: Int) { size = ComponentSize.values()[ordinal] }
        fun setShape(ordinal: Int) { shape = ComponentShape.values()[ordinal] }
        fun setVariant(ordinal: Int) { variant = ButtonVariant.values()[ordinal] }

        fun build() = ButtonSpecification(size, shape, variant)
    }
}
