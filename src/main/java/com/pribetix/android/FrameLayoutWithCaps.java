/*
 * A FrameLayout whose height can be capped by setMaxHeight, with the cap switched off while
 * landscape is set.
 */
package com.pribetix.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;

public final class FrameLayoutWithCaps extends FrameLayout {

  public FrameLayoutWithCaps(Context ctx, AttributeSet attrs) {
    super(ctx, attrs);
    Intrinsics.checkParameterIsNotNull(ctx, "ctx");
    Intrinsics.checkParameterIsNotNull(attrs, "attrs");
  }
  public FrameLayoutWithCaps(Context ctx, AttributeSet attrs, int defStyleAttr) {
    super(ctx, attrs, defStyleAttr);
    Intrinsics.checkParameterIsNotNull(ctx, "ctx");
    Intrinsics.checkParameterIsNotNull(attrs, "attrs");
  }
  @Override
  protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Integer.MIN_VALUE is MeasureSpec.AT_MOST, so when not landscape the parent's height spec is
    // replaced and children may take up to maxHeight and no more, whatever the parent offered.
    int actualHeightMeasureSpec = MeasureSpec.makeMeasureSpec(this.maxHeight, Integer.MIN_VALUE);
    if (landscape) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    } else {
      super.onMeasure(widthMeasureSpec, actualHeightMeasureSpec);
    }
  }

  private int maxHeight = Integer.MAX_VALUE;
  private boolean landscape;

  public final void setMaxHeight(int n) {
    this.maxHeight = n;
    this.requestLayout();
  }

  public final void setLandscape(boolean b) {
    // No requestLayout here, unlike setMaxHeight, so the change shows at the next measure pass.
    this.landscape = b;
  }
}
