package com.pribetix.platform.api;

import com.pribetix.platform.gateway.responses.PremierBannerResponse;

import io.reactivex.Single;

import kotlin.Metadata;

import retrofit2.http.GET;

@Metadata(bv = {1, 0, 3}, d1 = {"\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\bf\u0018\u00002\u00020\u0001J\u000e\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u0003H'¨\u0006\u0005"}, d2 = {"Lcom/pribetix/platform/api/PremierApi;", "", "getPremierCTABanner", "Lio/reactivex/Single;", "Lcom/pribetix/platform/gateway/responses/PremierBannerResponse;", "platform_release"}, k = 1, mv = {1, 1, 15})
public interface PremierApi {
    @GET("/api/premier_cta_banner")
    Single<PremierBannerResponse> getPremierCTABanner();
}
