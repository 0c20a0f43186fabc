/*
 * Builds MediaCodecExcludeReducer instances for Dagger from two providers, one for a
 * DecoderNameHolder and one for a MediaCodecExcludePolicy. Both providers are stored at
 * construction and queried only inside get(). get() hands the two results to newInstance, which
 * passes them to the reducer's constructor. The two create overloads yield the same factory, and
 * the javax.inject variant adapts each argument separately.
 */
package com.jalsafen.vidioplayer.internal.diagnostics.reducer;

import com.jalsafen.vidioplayer.api.DecoderNameHolder;
import com.jalsafen.vidioplayer.api.codec.MediaCodecExcludePolicy;

import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MediaCodecExcludeReducer_Factory implements Provider<MediaCodecExcludeReducer> {
  private final Provider<DecoderNameHolder> decoderNameHolderProvider;

  private final Provider<MediaCodecExcludePolicy> mediaCodecExcludePolicyProvider;

  public MediaCodecExcludeReducer_Factory(Provider<DecoderNameHolder> decoderNameHolderProvider,
      Provider<MediaCodecExcludePolicy> mediaCodecExcludePolicyProvider) {
    this.decoderNameHolderProvider = decoderNameHolderProvider;
    this.mediaCodecExcludePolicyProvider = mediaCodecExcludePolicyProvider;
  }

  @Override
  public MediaCodecExcludeReducer get() {
    // Java evaluates arguments left to right, so the decoder name holder is requested before the
    // policy. If the first provider throws, the second is never queried.
    return newInstance(decoderNameHolderProvider.get(), mediaCodecExcludePolicyProvider.get());
  }

  public static MediaCodecExcludeReducer_Factory create(
      Provider<DecoderNameHolder> decoderNameHolderProvider,
      Provider<MediaCodecExcludePolicy> mediaCodecExcludePolicyProvider) {
    return new MediaCodecExcludeReducer_Factory(decoderNameHolderProvider, mediaCodecExcludePolicyProvider);
  }

  public static MediaCodecExcludeReducer_Factory create(
      javax.inject.Provider<DecoderNameHolder> decoderNameHolderProvider,
      javax.inject.Provider<MediaCodecExcludePolicy> mediaCodecExcludePolicyProvider) {
    return new MediaCodecExcludeReducer_Factory(Providers.asDaggerProvider(decoderNameHolderProvider), Providers.asDaggerProvider(mediaCodecExcludePolicyProvider));
  }

  public static MediaCodecExcludeReducer newInstance(DecoderNameHolder decoderNameHolder,
      MediaCodecExcludePolicy mediaCodecExcludePolicy) {
    return new MediaCodecExcludeReducer(decoderNameHolder, mediaCodecExcludePolicy);
  }
}
