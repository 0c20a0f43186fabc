/*
 * EditText that lets its owner handle keys before the input method sees them, and that turns a tap
 * on an unfocused field into a click.
 */
package com.pribetix.android.v3.commentbox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AjaibEditText extends EditText {
  /**
   * Decides the return value of onKeyPreIme and receives the key code paired with the event.
   */
  private Function1<? super Pair<Integer, ? extends KeyEvent>, Boolean> preImeListener;
  private Context context;
  private rx.functions.Func1<Integer, Boolean> listenerBack;

  public AjaibEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    this.preImeListener = (Function1) DefaultPreImeListener.INSTANCE;

  }

  public final Context getAppContext() {
    return this.context;
  }

  @Override
  public boolean onKeyPreIme(int keyCode, KeyEvent event) {
    // The superclass result is discarded, so whether the key is consumed depends only on
    // preImeListener.
    super.onKeyPreIme(keyCode, event);
    // When set, the back callback runs once per press, on the key release, and its Boolean result
    // is ignored; preImeListener is still consulted afterwards.
    if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.getAction() == KeyEvent.ACTION_UP
        && this.listenerBack != null) {
      this.listenerBack.call(keyCode);
    }
    return this.preImeListener.invoke(TuplesKt.to(keyCode, event)).booleanValue();

  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Action 1 is ACTION_UP; the event still reaches super afterwards, so the default touch
    // handling runs as well.
    if (Intrinsics.areEqual(event != null ? Integer.valueOf(event.getAction()) : null, Integer.valueOf(1))) {
      if (!this.hasFocus()) {
        this.performClick();

      }
    }

    return super.onTouchEvent(event);

  }

  public final void setContext$app_allplatformRelease(Context context) {
    this.context = context;

  }

  public final void setListenerBack(rx.functions.Func1<Integer, Boolean> listenerBack) {
    this.listenerBack = listenerBack;

  }

  public final void setPreImeListener(Function1<? super Pair<Integer, ? extends KeyEvent>, Boolean> listener) {
    this.preImeListener = listener;
  }
}
