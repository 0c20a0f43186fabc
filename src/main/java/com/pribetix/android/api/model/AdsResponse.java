package com.pribetix.android.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Mirrors the JSON path android.ads_params.schedule.preroll.tag; Gson leaves any missing level
 * null, so each step can be null.
 */
public class AdsResponse {

  @SerializedName(value = "android")
  public Android android;

  public static class Preroll {
    @SerializedName(value = "tag")
    public String tag;
  }

  public static class Schedule {
    @SerializedName(value = "preroll")
    public Preroll preroll;
  }

  public static class AdsParams {
    @SerializedName(value = "schedule")
    public Schedule schedule;
  }

  public static class Android {
    @SerializedName(value = "ads_params")
    public AdsParams adsParams;
  }
}
