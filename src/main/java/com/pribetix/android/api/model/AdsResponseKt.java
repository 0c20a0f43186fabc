package com.pribetix.android.api.model;

import com.pribetix.domain.entity.Ad;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(
    bv = {1, 0, 3},
    d1 = {"\u0000\f\n\u0000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\u001a\n\u0010\u0000\u001a\u00020\u0001*\u00020\u0002\u00a8\u0006\u0003"},
    d2 = {"mapToAdEntity", "Lcom/pribetix/domain/entity/Ad;", "Lcom/pribetix/android/api/model/AdsResponse;", "platform_release"},
    k = 2,
    mv = {1, 1, 15}
)
public final class AdsResponseKt {
   public static final Ad mapToAdEntity(AdsResponse adsResponse) {
      Intrinsics.checkParameterIsNotNull(adsResponse, "$this$mapToAdEntity");
      AdsResponse.Android android = adsResponse.getAndroid();
      String adNativeStream = null;
      String preRollTag;
      // Pre-roll tag is null as soon as any level of android.adsParams.schedule.preRoll is missing
      preRollLookup: {
         if(android != null) {
            AdsResponse.AdsParams adsParams = android.getAdsParams();
            if(adsParams != null) {
               AdsResponse.Schedule schedule = adsParams.getSchedule();
               if(schedule != null) {
                  AdsResponse.PreRoll preRoll = schedule.getPreRoll();
                  if(preRoll != null) {
                     preRollTag = preRoll.getTag();
                     break preRollLookup;
                  }
               }
            }
         }

         preRollTag = null;
      }

      AdsResponse.Android belowPlayerAndroid = adsResponse.getAndroid();
      String adBelowPlayer;
      if(belowPlayerAndroid != null) {
         adBelowPlayer = belowPlayerAndroid.getAdBelowPlayer();
      } else {
         adBelowPlayer = null;
      }

      AdsResponse.Android nativeWatchAndroid = adsResponse.getAndroid();
      String adNativeWatch;
      if(nativeWatchAndroid != null) {
         adNativeWatch = nativeWatchAndroid.getAdNativeWatch();
      } else {
         adNativeWatch = null;
      }

      AdsResponse.Android nativeStreamAndroid = adsResponse.getAndroid();
      if(nativeStreamAndroid != null) {
         adNativeStream = nativeStreamAndroid.getAdNativeStream();
      }

      return new Ad(preRollTag, adBelowPlayer, adNativeWatch, adNativeStream);
   }
}
