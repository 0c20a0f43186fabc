/*
 * Shows one BuyCoinFragment in a frame-layout container and forwards every activity result to it.
 * The fragment comes from a Kotlin lazy delegate built from BuyCoinFragmentFactory, so onCreate
 * and onActivityResult reach the same instance, created on first access.
 */
package com.pribetix.android.v2.watch.live;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.pribetix.android.R;
import com.pribetix.android.v2.BaseActivity;

public final class BuyCoinActivity extends BaseActivity {

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result straight to the held fragment instance after super has handled it.
        getFragment().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_with_frame_layout);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, (Fragment) getFragment())
                .commit();
    }

    private BuyCoinFragment getFragment() {
        return (BuyCoinFragment) fragment.getValue();
    }

    private final kotlin.Lazy fragment = kotlin.LazyKt.lazy((kotlin.jvm.functions.Function0) BuyCoinFragmentFactory.INSTANCE);
    /**
     * Kotlin property metadata describing the delegated fragment property and its getter
     * signature.
     */
    private static final kotlin.reflect.KProperty[] delegatedProperties = {(kotlin.reflect.KProperty) kotlin.jvm.internal.Reflection.property1(new kotlin.jvm.internal.PropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BuyCoinActivity.class), "fragment", "getFragment()Lcom/pribetix/android/v2/watch/live/BuyCoinFragment;"))};
}
