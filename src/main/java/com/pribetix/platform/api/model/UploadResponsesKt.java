package com.pribetix.platform.api.model;

import com.pribetix.android.api.model.S3KeyResponse;

import java.util.Map;

import kotlin.Metadata;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

@Metadata(bv = {1, 0, 3}, d1 = {"\u0000\u0010\n\u0000\n\u0002\u0010$\n\u0002\u0010\u000e\n\u0002\u0018\u0002\n\u0000\u001a\u0016\u0010\u0000\u001a\u000e\u0012\u0004\u0012\u00020\u0002\u0012\u0004\u0012\u00020\u00020\u0001*\u00020\u0003¨\u0006\u0004"}, d2 = {"bodyMap", "", "", "Lcom/pribetix/platform/api/model/S3KeyResponse;", "platform_release"}, k = 2, mv = {1, 1, 15})
public final class UploadResponsesKt {
    public static final Map<String, String> bodyMap(S3KeyResponse $this$bodyMap) {
        Intrinsics.checkParameterIsNotNull($this$bodyMap, "$this$bodyMap");
        return MapsKt.mapOf(TuplesKt.to("key", $this$bodyMap.getKey()), TuplesKt.to("acl", $this$bodyMap.getAcl()), TuplesKt.to("Signature", $this$bodyMap.getSignature()), TuplesKt.to("AWSAccessKeyId", $this$bodyMap.getAccess_key()), TuplesKt.to("Policy", $this$bodyMap.getPolicy()), TuplesKt.to("utf8", ""), TuplesKt.to("media[key]", ""), TuplesKt.to("Cache-Control", ""), TuplesKt.to("Content-Type", ""), TuplesKt.to("success_action_status", "201"));
    }
}
