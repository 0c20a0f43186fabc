/*
 * An ImageView that tints its image by view state. A ColorStateList is read from the layout
 * attributes or set in code, and whenever the drawable state changes (pressed, selected and so on)
 * the color for the current state is applied as a color filter.
 */
package com.pribetix.android.v2.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.pribetix.android.R;

public class TintableImageView extends ImageView {

    private ColorStateList tintList;

    /**
     * This constructor skips init, so tintList stays null and no tint is applied until
     * setColorFilter(ColorStateList) is called.
     */
    public TintableImageView(Context context) {
        super(context);
    }

    public TintableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public TintableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.TintableImageView,
                defStyleAttr,
                0);

        // Reads index 0 of the styleable. getColorStateList returns null when the attribute is
        // absent, which leaves the view untinted.
        tintList = a.getColorStateList(0);

        // The TypedArray must be recycled once its values are read.
        a.recycle();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Only a stateful list needs reapplying on state changes. A null list is skipped here.
        if (tintList != null && tintList.isStateful()) {
            // 0 is the fallback color when no state in the list matches.
            setColorFilter(tintList.getColorForState(getDrawableState(), 0));
        }
    }

    /**
     * tint must not be null, since it is dereferenced right away. The color for the current state
     * is applied at once instead of waiting for the next state change.
     */
    public void setColorFilter(ColorStateList tint) {
        this.tintList = tint;
        super.setColorFilter(tintList.getColorForState(getDrawableState(), 0));
    }
}
