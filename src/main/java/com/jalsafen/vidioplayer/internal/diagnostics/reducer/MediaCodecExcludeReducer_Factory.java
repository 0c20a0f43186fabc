package com.jalsafen.vidioplayer.internal.diagnostics.reducer;

import com.jalsafen.vidioplayer.api.DecoderNameHolder;
import com.jalsafen.vidioplayer.api.codec.MediaCodecExcludePolicy;

import f80.a_2;

import r50.e_2;
import r50.f_2;

public final class MediaCodecExcludeReducer_Factory implements e_2 {
  private final e_2<DecoderNameHolder> decoderNameHolderProvider;

  private final e_2<MediaCodecExcludePolicy> mediaCodecExcludePolicyProvider;

  public MediaCodecExcludeReducer_Factory(e_2<DecoderNameHolder> decoderNameHolderProvider,
      e_2<MediaCodecExcludePolicy> mediaCodecExcludePolicyProvider) {
    this.decoderNameHolderProvider = decoderNameHolderProvider;
    this.mediaCodecExcludePolicyProvider = mediaCodecExcludePolicyProvider;
  }

  @Override
  public MediaCodecExcludeReducer get() {
    // Both providers are queried on every call, decoder holder first. Each reducer gets the values
    // current at that time, and no instance is reused.
    return newInstance(decoderNameHolderProvider.get(), mediaCodecExcludePolicyProvider.get());
  }

  public static MediaCodecExcludeReducer_Factory create(
      e_2<DecoderNameHolder> decoderNameHolderProvider,
      e_2<MediaCodecExcludePolicy> mediaCodecExcludePolicyProvider) {
    return new MediaCodecExcludeReducer_Factory(decoderNameHolderProvider, mediaCodecExcludePolicyProvider);
  }

  public static MediaCodecExcludeReducer_Factory create(
      a_2<DecoderNameHolder> decoderNameHolderProvider,
      a_2<MediaCodecExcludePolicy> mediaCodecExcludePolicyProvider) {
    // Each argument goes through f_2.a separately, in constructor parameter order: decoder holder
    // first, exclude policy second.
    return new MediaCodecExcludeReducer_Factory(f_2.a(decoderNameHolderProvider), f_2.a(mediaCodecExcludePolicyProvider));
  }

  /**
   * Keep this argument order. The decoder name holder precedes the exclude policy, as in the
   * reducer's constructor.
   */
  public static MediaCodecExcludeReducer newInstance(DecoderNameHolder decoderNameHolder,
      MediaCodecExcludePolicy mediaCodecExcludePolicy) {
    return new MediaCodecExcludeReducer(decoderNameHolder, mediaCodecExcludePolicy);
  }
}
