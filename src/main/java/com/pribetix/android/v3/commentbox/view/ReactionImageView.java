/*
 * Heart reaction icon that picks one of three drawables at random and anchors itself, at its
 * natural size, to the bottom-right corner of a RelativeLayout parent.
 */
package com.pribetix.android.v3.commentbox.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pribetix.android.R;

import java.util.Random;

public final class ReactionImageView extends ImageView {
  private final Integer[] reactionDrawables = new Integer[]{R.drawable.ic_love_1, R.drawable.ic_love_2, R.drawable.ic_love_3};
  private final Random random = new Random();

  public ReactionImageView(Context contextParam) {
    super(contextParam);
    // nextInt(3) yields 0 to 2, which matches the array's three entries.
    this.setImageResource(this.reactionDrawables[this.random.nextInt(3)]);

    // -2 is WRAP_CONTENT; rules 11 and 12 are ALIGN_PARENT_RIGHT and ALIGN_PARENT_BOTTOM.
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
    params.addRule(11);
    params.addRule(12);

    this.setLayoutParams((ViewGroup.LayoutParams)params);
  }

  public static final Random getRandom(ReactionImageView view) {
    return view.random;
  }
}
