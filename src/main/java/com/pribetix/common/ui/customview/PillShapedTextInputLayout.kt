/*
 * Hosts an EditText inside a pill-shaped container and adds optional helper text, a prefix label,
 * a right icon or password toggle, a length limit and a character counter. The constructor reads
 * the styled attributes and inflates the binding. During inflation, addView moves the XML-declared
 * EditText into the container. onFinishInflate then builds the extra views around it, so it relies
 * on addView having already set editText. setErrorText switches between the error and normal
 * backgrounds.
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
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.pribetix.android.R
import com.pribetix.common.ui.DrawableUtils
import com.pribetix.common.ui.PillShapedStyleable
import com.pribetix.common.ui.databinding.PillShapedTextInputLayoutBinding
import kotlin.math.roundToInt

/**
 * Custom EditText based on PillShaped design to support EditText with suffix / prefix
 */
class PillShapedTextInputLayout : LinearLayout {
  /**
   * Set only by addView when an EditText child arrives. Code that reads it without an
   * isInitialized check assumes the layout XML declared one.
   */
  lateinit var editText: EditText
  private lateinit var rightImageView: ImageView
  private lateinit var counterView: TextView

  /**
   * Kept so the prefix, counter and icon views created later are built with the same attribute set
   * as this layout.
   */
  private val attributes: AttributeSet

  private var helperText: String? = null
  /**
   * NO_LIMIT or any value of zero or less means no LengthFilter is applied and the counter shows a
   * bare count.
   */
  private var maxLength = NO_LIMIT
  private var showCounter = false
  private var showPasswordToggle = false
  private var rightIcon: Drawable? = null
  private var prefixText: String? = null

  private val binding: PillShapedTextInputLayoutBinding

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    attributes = attrs
    // Attribute indices follow the order of the PillShapedTextInputLayout styleable
    context.theme.obtainStyledAttributes(attrs, PillShapedStyleable.PillShapedTextInputLayout, 0, 0).apply {
      helperText = getString(5)
      maxLength = getInt(1, NO_LIMIT)
      showCounter = getBoolean(4, false)
      showPasswordToggle = getBoolean(3, false)
      rightIcon = getDrawable(0)
      prefixText = getString(2)

      recycle()
    }

    // The inflated root is not an EditText, so the overridden addView passes it to the
    // LinearLayout itself rather than to the container.
    binding = PillShapedTextInputLayoutBinding.inflate(LayoutInflater.from(context), this, true)
  }

  override fun onFinishInflate() {
    super.onFinishInflate()

    binding.container.apply {
      background = DrawableUtils.getDrawable(resources, R.drawable.bg_pillshaped_til)
    }

    // A null or blank helper text uses GONE, so the helper row takes no space at all.
    helperText.let {
      if (it.isNullOrBlank()) {
        binding.tvHelperText.text = ""
        binding.tvHelperText.visibility = GONE
      } else {
        binding.tvHelperText.text = it
        binding.tvHelperText.visibility = VISIBLE
      }
    }

    prefixText.let {
      if (!it.isNullOrBlank()) {
        val layoutParams = ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)

        // Inserting at index 0 places the prefix before the EditText inside the container.
        TextView(context, attributes).let {
          it.layoutParams = layoutParams
          it.setPadding(0, 0, DrawableUtils.dpToPx(resources, 8f).roundToInt(), 0)
          it.text = prefixText
          it.visibility = VISIBLE
          it.setTextColor(DrawableUtils.getColor(resources, R.color.textSecondary))

          binding.container.addView(it, 0)
        }
      }
    }

    // The toggle icon is added only when no right icon was configured. The first click clears the
    // password mask.
    if (showPasswordToggle && rightIcon == null) {
      addRightIcon(resources.getDrawable(R.drawable.icon_toogle_password, null))
      rightImageView.setOnClickListener { togglePasswordVisibility(this@PillShapedTextInputLayout, it) }
    }

    // Assigning filters replaces any filters already on the EditText. For example, maxLength 20
    // caps input at 20 characters.
    if (maxLength > 0) editText.filters = arrayOf(InputFilter.LengthFilter(maxLength))

    if (showCounter) {
      val layoutParams = ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
      counterView = TextView(context, attributes).also {
        it.layoutParams = layoutParams
        it.setPadding(DrawableUtils.dpToPx(resources, 12f).roundToInt(), 0, 0, 0)
        binding.container.addView(it)
      }

      if (maxLength > 0) {
        // With maxLength 20, the counter starts as the counter string formatted with 0 and 20.
        counterView.text = resources.getString(R.string.input_character_counter, 0, maxLength)
      } else {
        counterView.text = "0"
      }
    }

    rightIcon.let {
      if (showPasswordToggle) return@let
      if (it != null) addRightIcon(it)
    }

    // Child weight is fixed, so the EditText always fills the parent no matter how long the text is
    if (::editText.isInitialized) {
      // Zero width plus weight 1 makes the EditText take whatever width the prefix, counter and
      // icon leave over.
      editText.layoutParams = LayoutParams(0, WRAP_CONTENT).also { it.weight = 1f }
    }
  }

  /**
   * Add right side icon when using [PillShapedTextInputLayout]
   *
   * @param drawable if null, it will skip add right icon.
   */
  private fun addRightIcon(drawable: Drawable?) {
    // A null drawable leaves rightImageView uninitialized, so later isInitialized checks on it
    // stay false.
    if (null == drawable) return

    val layoutParams = ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)

    rightImageView = ImageView(context, attributes).also {
      it.layoutParams = layoutParams
      it.setImageDrawable(drawable)
      it.setPadding(DrawableUtils.dpToPx(resources, 12f).roundToInt(), 0, 0, 0)
      it.setColorFilter(DrawableUtils.getColor(resources, R.color.textHint), PorterDuff.Mode.SRC_ATOP)
      binding.container.addView(it)
    }
  }

  /**
   * An EditText child gets a PillTextWatcher and goes into the container at the requested index.
   * If several are added, editText keeps the last one.
   */
  override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
    if (child is EditText) {
      editText = child
      editText.addTextChangedListener(PillTextWatcher(this@PillShapedTextInputLayout))
      binding.container.addView(editText, index, params)
    } else super.addView(child, index, params)
  }

  fun setRightIconClickListener(listener: () -> Unit) {
    // Does nothing when no right icon exists. When the toggle icon exists, this replaces the
    // toggle's click listener.
    if (::rightImageView.isInitialized) {
      rightImageView.setOnClickListener { listener() }
    }
  }

  fun setErrorText(value: String?) {
    // A non-blank message shows the bottom text, sets the error background and returns early. Null
    // or blank input falls through, hiding the text and restoring the normal background.
    value?.also {
      if (it.isNotBlank()) {
        binding.tvBottomInfo.also { tvBottomInfo ->
          tvBottomInfo.text = value
          tvBottomInfo.visibility = VISIBLE
        }
        binding.container.background = DrawableUtils.getDrawable(resources, R.drawable.bg_pillshaped_til_error)

        return
      }
    }

    binding.tvBottomInfo.also {
      it.text = ""
      it.visibility = GONE
    }
    binding.container.background = DrawableUtils.getDrawable(resources, R.drawable.bg_pillshaped_til)
  }

  companion object {
    /**
     * 0 mean there is no limit and the counter will show just a total character has been input
     */
    const val NO_LIMIT = 0

    fun getMaxLength(layout: PillShapedTextInputLayout): Int = layout.maxLength
    /**
     * counterView is lateinit, so this throws UninitializedPropertyAccessException unless
     * showCounter was true when the layout finished inflating.
     */
    fun getCounterView(layout: PillShapedTextInputLayout): TextView = layout.counterView

    fun togglePasswordVisibility(layout: PillShapedTextInputLayout, view: View) {
      // Switches between masked and plain text. isSelected is true while the text is plain, and
      // the cursor is then moved to the end of the text.
      if (layout.editText.transformationMethod is PasswordTransformationMethod) {
        layout.editText.transformationMethod = null
        // set as selected to change drawable resources programmatically
        layout.rightImageView.isSelected = true
      } else {
        layout.editText.transformationMethod = PasswordTransformationMethod.getInstance()
        layout.rightImageView.isSelected = false
      }
      layout.editText.setSelection(layout.editText.length())
    }
  }
}
