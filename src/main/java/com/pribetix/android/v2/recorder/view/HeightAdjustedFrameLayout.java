/*
 * FrameLayout that first measures normally and then checks the measured width-to-height ratio
 * against a stored aspect ratio. If the two differ by more than one percent, it measures again
 * with the same width and a height of width divided by the ratio, both exact. setAspectRatio
 * stores a new ratio and requests a layout, and a ratio of zero turns the adjustment off.
 */
package com.pribetix.android.v2.recorder.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class HeightAdjustedFrameLayout extends FrameLayout {

    /**
     * Width divided by height; the default of 1 gives a square.
     */
    private float aspectRatio = 1f;

    public HeightAdjustedFrameLayout(Context context) {
        super(context);
    }

    public HeightAdjustedFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (aspectRatio != 0f) {
            final int width = getMeasuredWidth();
            final int height = getMeasuredHeight();
            final float currentAspectRatio = (float) width / height;

            // Example: a ratio of 16/9 measured at 1080x1080 gives 1.78 / 1 - 1 = 0.78, above
            // 0.01, so the height becomes (int) (1080 / 1.78) = 607.
            if (!(Math.abs((aspectRatio / currentAspectRatio) - 1) <= 0.01f)) {
                // Calculate new height
                final int adjustedHeight = (int) (width / aspectRatio);

                // Let the FrameLayout do its thing.
                super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(adjustedHeight, MeasureSpec.EXACTLY));
            }
        }
    }

    public void setAspectRatio(float aspectRatio) {
        // An unchanged ratio returns early, so no layout pass is requested.
        if (this.aspectRatio != aspectRatio) {
            this.aspectRatio = aspectRatio;
            requestLayout();
        }
    }
}
