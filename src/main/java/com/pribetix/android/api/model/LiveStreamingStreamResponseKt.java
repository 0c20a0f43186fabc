package com.pribetix.android.api.model;

import c.i.b.a.G;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(
    bv = {1, 0, 3},
    d1 = {"\u0000\f\n\u0000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\u001a\n\u0010\u0000\u001a\u00020\u0001*\u00020\u0002\u00a8\u0006\u0003"},
    d2 = {"mapToPremiumLiveStreaming", "Lcom/pribetix/domain/entity/PremiumLiveStreaming;", "Lcom/pribetix/android/api/model/LiveStreamingStreamResponse;", "platform_release"},
    k = 2,
    mv = {1, 1, 15}
)
public final class LiveStreamingStreamResponseKt {
   public static final G mapToPremiumLiveStreaming(LiveStreamingStreamResponse streamResponse) {
      Intrinsics.checkParameterIsNotNull(streamResponse, "$this$mapToPremiumLiveStreaming");
      String streamUrl = streamResponse.getStreamUrl();
      String streamTokenUrl = streamResponse.getStreamTokenUrl();
      String drmDashUrl = streamResponse.getDrmDashUrl();
      String drmHlsUrl = streamResponse.getDrmHlsUrl();
      LiveStreamingCustomDataResponse hlsCustomData = streamResponse.getCustomData();
      String dash = null;
      String hls;
      if(hlsCustomData != null) {
         hls = hlsCustomData.getHls();
      } else {
         hls = null;
      }

      LiveStreamingCustomDataResponse dashCustomData = streamResponse.getCustomData();
      if(dashCustomData != null) {
         dash = dashCustomData.getDash();
      }

      return new G(streamUrl, streamTokenUrl, drmDashUrl, drmHlsUrl, hls, dash);
   }
}
