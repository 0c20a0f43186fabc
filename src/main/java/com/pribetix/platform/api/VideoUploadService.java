/*
 * Retrofit calls that upload to a URL given at call time. uploadFile posts the map's form fields
 * plus one file part as multipart data. uploadFileToGCS PUTs a single raw body.
 */
package com.pribetix.platform.api;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

public interface VideoUploadService {
    @Multipart
    @POST
    Call<ResponseBody> uploadFile(@PartMap Map<String, RequestBody> map, @Part MultipartBody.Part part, @Url String str);

    @PUT
    Call<ResponseBody> uploadFileToGCS(@Body RequestBody requestBody, @Url String str);
}
