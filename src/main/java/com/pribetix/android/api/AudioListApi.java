package com.pribetix.android.api;

import com.google.gson.annotations.SerializedName;
import com.pribetix.android.api.model.AudioResponse;

import java.util.List;

import retrofit2.http.GET;
import rx.Observable;

/** The songs a recorded video can be set to. */
public interface AudioListApi {
    @GET("/api/audios")
    Observable<AudioListResponse> audios();

    final class AudioListResponse {
        @SerializedName("audios")
        public List<AudioResponse> audios;
    }
}
