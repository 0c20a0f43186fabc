package com.jalsafen.videoplayer2.kondektur;

import com.jalsafen.videoplayer.R;

import kotlin.jvm.functions.Function0;

/** Looks up the texture view's video container (an AspectRatioFrameLayout). */
final class VideoContainerProvider implements Function0<Object> {
  private final KondekturTextureView view;

  VideoContainerProvider(KondekturTextureView view) {
    this.view = view;
  }

  @Override public Object invoke() {
    return view.findViewById(R.id.kondektur_video_container);
  }
}
