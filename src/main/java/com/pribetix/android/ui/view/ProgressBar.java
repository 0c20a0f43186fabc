/*
 * Subclasses the platform ProgressBar with the four standard constructors, each passing its
 * arguments straight to the superclass, so the view can be inflated from layouts like the base
 * widget.
 */
package com.pribetix.android.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

public class ProgressBar extends android.widget.ProgressBar {


    public ProgressBar(Context context) {
        super(context);
    }

    public ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument superclass constructor exists only from API 21, hence the TargetApi
     * annotation.
     */
    @TargetApi(21)
    public ProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

}
