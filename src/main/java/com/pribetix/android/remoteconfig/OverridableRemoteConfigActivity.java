package com.pribetix.android.remoteconfig;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

import kotlin.Metadata;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

@Metadata(bv = {1, 0, 3}, d1 = "\0:\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\0\n\u0002\u0010\u0011\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u0015\n\u0002\b\u0003\u0018\0 \u00162\u00020\u0001:\u0001\u0016B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0012\u0010\t\u001a\u00020\n2\b\u0010\u000b\u001a\u0004\u0018\u00010\fH\u0014J+\u0010\r\u001a\u00020\n2\u0006\u0010\u000e\u001a\u00020\u000f2\f\u0010\u0010\u001a\b\u0012\u0004\u0012\u00020\u00120\u00112\u0006\u0010\u0013\u001a\u00020\u0014H\u0016\u00a2\u0006\u0002\u0010\u0015R\u001e\u0010\u0003\u001a\u00020\u00048\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\b\u00a8\u0006\u0017", d2 = {"Lcom/pribetix/android/remoteconfig/OverridableRemoteConfigActivity;", "Landroid/app/Activity;", "()V", "remoteConfig", "Lcom/pribetix/android/v3/RemoteConfig;", "getRemoteConfig", "()Lcom/pribetix/android/v3/RemoteConfig;", "setRemoteConfig", "(Lcom/pribetix/android/v3/RemoteConfig;)V", "onCreate", "", "savedInstanceState", "Landroid/os/Bundle;", "onRequestPermissionsResult", "requestCode", "", "permissions", "", "", "grantResults", "", "(I[Ljava/lang/String;[I)V", "Companion", "app_productionRelease"}, k = 1, mv = {1,
        1, 15})
public final class OverridableRemoteConfigActivity extends Activity {
    private static final int PERMISSION_REQUEST_CODE = 4810;

    public static final Intent createIntent(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intent intent = new Intent(context, OverridableRemoteConfigActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityCompat.requestPermissions(this, OverridableRemoteConfig.getStoragePermissions(), PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkParameterIsNotNull(permissions, "permissions");
        Intrinsics.checkParameterIsNotNull(grantResults, "grantResults");
        if (requestCode != PERMISSION_REQUEST_CODE) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        List<Pair<String, Boolean>> results = new ArrayList<>(grantResults.length);
        int length = grantResults.length;
        int resultIndex = 0;
        int permissionIndex = 0;
        while (resultIndex < length) {
            Boolean granted = Boolean.valueOf(grantResults[resultIndex] == 0);
            String permission = permissions[permissionIndex];
            permissionIndex++;
            results.add(new Pair<>(permission, granted));
            resultIndex++;
        }
        List<Pair<String, Boolean>> denied = new ArrayList<>();
        for (Pair<String, Boolean> result : results) {
            if (!result.getSecond().booleanValue()) {
                denied.add(result);
            }
        }
        List<String> deniedPermissions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(denied, 10));
        for (Pair<String, Boolean> pair : denied) {
            deniedPermissions.add(pair.getFirst());
        }
        if (deniedPermissions.isEmpty()) {
            finish();
            return;
        }
        List<Boolean> rationales = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(deniedPermissions, 10));
        for (String deniedPermission : deniedPermissions) {
            rationales.add(Boolean.valueOf(ActivityCompat.shouldShowRequestPermissionRationale(this, deniedPermission)));
        }
        // Open the app settings when any denied permission can no longer show a rationale
        int size = rationales.size();
        boolean allShowRationale = true;
        int index = 0;
        while (index < size) {
            Boolean showRationale = rationales.get(index);
            allShowRationale = allShowRationale ? showRationale.booleanValue() : false;
            index++;
        }
        boolean openSettings = !allShowRationale;
        if (openSettings) {
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        }
        finish();
    }
}
