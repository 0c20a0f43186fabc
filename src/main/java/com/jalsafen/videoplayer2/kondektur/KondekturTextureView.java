/*
 * A FrameLayout that inflates view_kondektur_texture into itself and exposes an
 * AspectRatioFrameLayout and a TextureView through lazily built getters.
 */
package com.jalsafen.videoplayer2.kondektur;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.jalsafen.videoplayer.R;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class KondekturTextureView extends FrameLayout {

  public KondekturTextureView(final Context context) {
    super(context);
    // attachToRoot true makes the layout's views children of this view, and each of the three
    // constructors does it, so every creation path yields the same tree.
    LayoutInflater.from(getContext()).inflate(R.layout.view_kondektur_texture, this, true);
  }

  public KondekturTextureView(final Context context, final AttributeSet attrs) {
    super(context, attrs, 0);
    LayoutInflater.from(getContext()).inflate(R.layout.view_kondektur_texture, this, true);
  }

  public KondekturTextureView(final Context context, final AttributeSet attrs, final int defStyle) {
    super(context, attrs, defStyle);
    LayoutInflater.from(getContext()).inflate(R.layout.view_kondektur_texture, this, true);
  }

  // Child views are looked up lazily on first access.
  private final Lazy videoContainer = LazyKt.lazy(new VideoContainerProvider(this));

  /**
   * The first call runs the provider and caches its result for later calls; the cast fails if that
   * result is not an AspectRatioFrameLayout.
   */
  public final AspectRatioFrameLayout getVideoContainer$kmkvideoplayer_release() {
    return (AspectRatioFrameLayout) videoContainer.getValue();
  }

  private final Lazy videoTexture = LazyKt.lazy(new VideoTextureProvider(this));

  public final TextureView getVideoTexture$kmkvideoplayer_release() {
    return (TextureView) videoTexture.getValue();
  }
}
