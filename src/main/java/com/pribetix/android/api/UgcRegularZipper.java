package com.pribetix.android.api;

import com.pribetix.android.api.model.LiveStreamingListMastheadedResponse;
import com.pribetix.android.v2.main.live.LiveStreamingItemResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

@Metadata(bv = {1, 0, 3}, d1 = {"\u0000\u0010\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\b\u0002\u0018\u00002\u0014\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0003J\u0019\u0010\u0004\u001a\u00020\u00022\u0006\u0010\u0005\u001a\u00020\u00022\u0006\u0010\u0006\u001a\u00020\u0002H\u0096\u0002\u00a8\u0006\u0007"}, d2 = {"Lcom/pribetix/android/api/UgcRegularZipper;", "Lkotlin/Function2;", "Lcom/pribetix/android/api/model/LiveStreamingListMastheadedResponse;", "()V", "invoke", "ugc", "regular", "app_productionRelease"}, k = 1, mv = {1, 1, 15})
final class UgcRegularZipper implements kotlin.jvm.functions.Function2<com.pribetix.android.api.model.LiveStreamingListMastheadedResponse, com.pribetix.android.api.model.LiveStreamingListMastheadedResponse, com.pribetix.android.api.model.LiveStreamingListMastheadedResponse> {
    
    // Result order: ugc items, then free regular items, then premium regular items.
    @org.jetbrains.annotations.NotNull()
    @java.lang.Override()
    public com.pribetix.android.api.model.LiveStreamingListMastheadedResponse invoke(@org.jetbrains.annotations.NotNull()
    com.pribetix.android.api.model.LiveStreamingListMastheadedResponse ugc, @org.jetbrains.annotations.NotNull()
    com.pribetix.android.api.model.LiveStreamingListMastheadedResponse regular) {
        Intrinsics.checkParameterIsNotNull(ugc, "ugc");
        Intrinsics.checkParameterIsNotNull(regular, "regular");
        String mastHead = regular.getMastHead();
        if (mastHead == null) {
            mastHead = ugc.getMastHead();
            if (mastHead == null) {
                mastHead = "";
            }
        }
        Collection<LiveStreamingItemResponse> freeItems = new ArrayList<>();
        for (LiveStreamingItemResponse item : regular.getItems()) {
            if (!item.is_premium()) {
                freeItems.add(item);
            }
        }
        Collection<LiveStreamingItemResponse> premiumItems = new ArrayList<>();
        for (LiveStreamingItemResponse item : regular.getItems()) {
            if (item.is_premium()) {
                premiumItems.add(item);
            }
        }
        List<LiveStreamingItemResponse> items = CollectionsKt.plus(CollectionsKt.plus(ugc.getItems(), freeItems), premiumItems);
        return new LiveStreamingListMastheadedResponse(items, mastHead);
    }
    
    public UgcRegularZipper() {
        super();
    }
}
