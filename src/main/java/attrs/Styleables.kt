package attrs

import com.pribetix.android.R

/** The styleables the app's custom views read by index. */
object Styleables {
    /** tilShapeType, tilIcon, tilMaxLength, tilPrefix, tilShowPasswordToggle, tilShowCounter, tilHelperText. */
    @JvmField
    val shapedTextInputLayout: IntArray = R.styleable.ShapedTextInputLayout
}
