/*
 * Gson model for an ads payload: android holds three placement strings and ads_params, whose
 * schedule leads to the preroll tag.
 */
package com.pribetix.android.api.model;

import com.google.gson.annotations.SerializedName;

public class AdsResponse {

  @SerializedName(value = "android")
  public Android android;

  /**
   * Gson leaves an object absent from the JSON null, so reading the preroll tag needs a null check
   * at each step: getAndroid, getAdsParams, getSchedule, getPreRoll.
   */
  public Android getAndroid() {
    return android;
  }

  // Named PreRoll as AdsResponseKt reads it (it was Preroll).
  public static class PreRoll {
    @SerializedName(value = "tag")
    public String tag;

    public String getTag() {
      return tag;
    }
  }

  public static class Schedule {
    @SerializedName(value = "preroll")
    public PreRoll preroll;

    public PreRoll getPreRoll() {
      return preroll;
    }
  }

  public static class AdsParams {
    @SerializedName(value = "schedule")
    public Schedule schedule;

    public Schedule getSchedule() {
      return schedule;
    }
  }

  public static class Android {
    @SerializedName(value = "ads_params")
    public AdsParams adsParams;
    @SerializedName(value = "below_player")
    public String adBelowPlayer;
    @SerializedName(value = "native_watch")
    public String adNativeWatch;
    @SerializedName(value = "native_stream")
    public String adNativeStream;

    public AdsParams getAdsParams() {
      return adsParams;
    }

    public String getAdBelowPlayer() {
      return adBelowPlayer;
    }

    public String getAdNativeWatch() {
      return adNativeWatch;
    }

    public String getAdNativeStream() {
      return adNativeStream;
    }
  }
}
