/*
 * Wraps an EditText in an inflated container whose background, prefix, right-side icon, character
 * counter and helper and error text are driven by styled XML attributes. The init block reads the
 * attributes and inflates the binding, then addView moves any EditText child into the binding's
 * inputContainer and attaches a CounterTextWatcher to it. Once inflation finishes, onFinishInflate
 * builds the extra child views around the EditText in a fixed order. After that, setErrorText
 * swaps the container background between error and normal drawables according to shapeType.
 */
package com.pribetix.common.ui.customview

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import attrs.Styleables

import com.jalsafen.vidioplayer.api.compose.ClickAction
import com.pribetix.android.R

import databinding.ShapedTextInputLayoutBinding

import extensions.getColorCompat
import extensions.getDrawableCompat

import kotlin.math.roundToInt

import listener.ClickActionListener

import viewutil.dpToPx

internal class ShapedTextInputLayout(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs) {
    private val binding: ShapedTextInputLayoutBinding

    private val iconDrawable: Drawable?
    private val helperText: String?
    private val prefix: String?
    internal val maxLength: Int
    internal val showCounter: Boolean
    private val showPasswordToggle: Boolean
    private val shapeType: Int
    /**
     * Kept so that the prefix, icon and counter views built later are created with the same
     * attribute set as this layout.
     */
    private val attributes: AttributeSet
    /**
     * Initialized only when showCounter is true.
     */
    internal lateinit var counterView: TextView
    /**
     * Set only when an EditText child passes through addView; if several are added, it holds the
     * last one.
     */
    lateinit var editText: EditText
    /**
     * Initialized only by setRightIcon with a non-null drawable, so any access must be guarded or
     * follow such a call.
     */
    private lateinit var rightImageView: ImageView

    init {
        attributes = attrs
        // Zero is passed as both the default style attribute and the default style resource, so
        // only the XML attributes and the theme supply values; the numeric indices used below
        // follow the order of the styleable array.
        val typedArray =
            context.theme.obtainStyledAttributes(attrs, Styleables.shapedTextInputLayout, DEFAULT_VALUE, DEFAULT_VALUE)
        helperText = typedArray.getString(6)
        // The default of 0 means no length limit; later code only applies a filter or a limit text
        // when this is above 0.
        maxLength = typedArray.getInt(2, DEFAULT_VALUE)
        showCounter = typedArray.getBoolean(5, false)
        showPasswordToggle = typedArray.getBoolean(4, false)
        iconDrawable = typedArray.getDrawable(1)
        prefix = typedArray.getString(3)
        // The default of 0 selects the pill-shaped background.
        shapeType = typedArray.getInt(0, DEFAULT_VALUE)
        // All reads must come before recycle, because the TypedArray cannot be used after it is
        // returned.
        typedArray.recycle()
        val inflater: LayoutInflater = LayoutInflater.from(context)
        // Passing this as the parent attaches the inflated content directly to the layout.
        binding = ShapedTextInputLayoutBinding.inflate(inflater, this)
    }

    /**
     * Children declared in XML arrive here after init has run. An EditText is redirected into
     * inputContainer, while every other view goes to the LinearLayout itself.
     */
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        if (child is EditText) {
            editText = child
            editText.addTextChangedListener(
                CounterTextWatcher(this)
            )
            binding.inputContainer.addView(
                editText,
                index,
                params
            )
        } else {
            super.addView(child, index, params)
        }
    }

    /**
     * A null drawable does nothing and leaves rightImageView uninitialized. Otherwise the icon is
     * tinted with iconPrimary, padded 12dp on its left, and appended at the end of inputContainer.
     */
    private fun setRightIcon(drawable: Drawable?) {
        drawable?.let { existingDrawable ->
            val layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            rightImageView = ImageView(context, attributes)
            rightImageView.layoutParams = layoutParams
            rightImageView.setImageDrawable(existingDrawable)
            val layoutPadding = resources.dpToPx(12f).roundToInt()
            rightImageView.setPadding(layoutPadding, 0, 0, 0)
            rightImageView.setColorFilter(
                resources.getColorCompat(R.color.iconPrimary),
                PorterDuff.Mode.SRC_ATOP
            )
            binding.inputContainer.addView(rightImageView)
        }
    }

    // Picks the container background for the configured shape type.
    private fun updateBackground() {
        // For example, shapeType 2 gives the gray rounded stroke, while 0 or an unknown value such
        // as 5 falls through to the pill background.
        val drawable = when (shapeType) {
            1 -> resources.getDrawableCompat(R.drawable.bg_rounded_stroke_gray)
            2 -> resources.getDrawableCompat(R.drawable.bg_rounded_stroke_gray)
            0 -> resources.getDrawableCompat(R.drawable.bg_pillshaped_til)
            else -> resources.getDrawableCompat(R.drawable.bg_pillshaped_til)
        }
        binding.inputContainer.background = drawable
    }

    /**
     * Does nothing when no right icon was created.
     */
    fun setRightIconClickListener(clickListener: ClickAction) {
        if (this::rightImageView.isInitialized) {
            rightImageView.setOnClickListener(
                ClickActionListener(clickListener)
            )
        }
    }

    fun setErrorText(errorMessage: String?) {
        with(binding) {
            // A message made only of spaces counts as blank and clears the error.
            if (!errorMessage.isNullOrBlank()) {
                errorTextView.text = errorMessage
                errorTextView.visibility = View.VISIBLE

                // Shapes 1 and 2 show the red rounded stroke; shape 0 and unknown values use the
                // pill error drawable.
                val drawable = when (shapeType) {
                    1 -> resources.getDrawableCompat(R.drawable.bg_rounded_stroke_red)
                    2 -> resources.getDrawableCompat(R.drawable.bg_rounded_stroke_red)
                    0 -> resources.getDrawableCompat(R.drawable.bg_pillshaped_til_error)
                    else -> resources.getDrawableCompat(R.drawable.bg_pillshaped_til_error)
                }
                inputContainer.background = drawable
            } else {
                errorTextView.text = ""
                errorTextView.visibility = View.GONE

                // Restores the normal background that matches shapeType.
                updateBackground()
            }
        }
    }

    /**
     * Views are added in a fixed order: the prefix goes first at index 0, then the password
     * toggle, then the counter, then a custom icon. For example, with a prefix, a counter and an
     * icon, the container reads prefix, EditText, counter, icon.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        updateBackground()
        with(binding) {
            if (!helperText.isNullOrBlank()) {
                helperTextView.text = helperText
                helperTextView.visibility = View.VISIBLE
            } else {
                helperTextView.text = ""
                helperTextView.visibility = View.GONE
            }

            if (!prefix.isNullOrBlank()) {
                val layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                val textView = TextView(context, attributes)
                textView.layoutParams = layoutParams
                val layoutPadding = resources.dpToPx(8f).roundToInt()
                textView.setPadding(0, 0, layoutPadding, 0)
                textView.text = prefix
                textView.visibility = View.VISIBLE
                textView.setTextColor(resources.getColorCompat(R.color.textSecondary))
                inputContainer.addView(textView, 0)
            }

            val tempDrawable = iconDrawable
            // The password toggle is used only when no custom icon is set. If both are set,
            // neither one is shown.
            if (showPasswordToggle && tempDrawable == null) {
                val drawable1 =
                    ResourcesCompat.getDrawable(resources, R.drawable.icon_toogle_password, null)
                setRightIcon(drawable1)
                rightImageView.setOnClickListener {
                    togglePasswordVisibility(this@ShapedTextInputLayout)
                }
            }

            if (maxLength > DEFAULT_VALUE) {
                // This replaces the EditText's whole filter array, and it requires that an
                // EditText child was added.
                editText.filters = arrayOf(InputFilter.LengthFilter(maxLength))
            }

            if (showCounter) {
                val layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                counterView = TextView(context, attributes)
                counterView.layoutParams = layoutParams
                val layoutPadding = resources.dpToPx(12f).roundToInt()
                counterView.setPadding(layoutPadding, 0, 0, 0)
                inputContainer.addView(counterView)
                if (maxLength > DEFAULT_VALUE) {
                    // With a maxLength of 50, the string resource is formatted with the arguments
                    // 0 and 50.
                    counterView.text = resources.getString(
                        R.string.input_character_counter,
                        0,
                        maxLength
                    )
                } else {
                    // When there is no limit, only the raw count is shown.
                    counterView.text = "0"
                }
            }

            if (!showPasswordToggle && tempDrawable != null) {
                setRightIcon(tempDrawable)
            }

            // A width of 0 with weight 1 makes the EditText take whatever width is left by the
            // prefix, counter and icon.
            if (this@ShapedTextInputLayout::editText.isInitialized) {
                val layoutParams = LayoutParams(
                    DEFAULT_VALUE,
                    LayoutParams.WRAP_CONTENT
                )
                layoutParams.weight = 1f
                editText.layoutParams = layoutParams
            }
        }
    }

    companion object {
        /**
         * Switches between masked and plain text. The icon is marked selected while the text is
         * visible, and the cursor is moved to the end of the text.
         */
        private fun togglePasswordVisibility(tempLayout: ShapedTextInputLayout) {
            if (tempLayout.editText.transformationMethod is PasswordTransformationMethod) {
                tempLayout.editText.transformationMethod = null
                tempLayout.rightImageView.isSelected = true
            } else {
                tempLayout.editText.transformationMethod =
                    PasswordTransformationMethod.getInstance()
                tempLayout.rightImageView.isSelected = false
            }
            tempLayout.editText.setSelection(tempLayout.editText.length())
        }

        /**
         * Used as the default for attributes and styles, as the "no limit" value for maxLength,
         * and as the zero width for the weighted EditText.
         */
        const val DEFAULT_VALUE = 0
    }
}
