package com.pribetix.android.v2.watch.live;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.pribetix.android.R;
import com.pribetix.android.v2.BaseActivity;

/**
 * Hosts a BuyCoinFragment in R.id.container.
 */
public final class BuyCoinActivity extends BaseActivity {

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are passed on to the fragment by hand after super has handled them.
        super.onActivityResult(requestCode, resultCode, data);
        getFragment().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_with_frame_layout);

        getSupportFragmentManager().a()
                .b(R.id.container, (Fragment) getFragment())
                .c();
    }

    /**
     * Every call reads the same fragment field, and its value is created through
     * BuyCoinFragmentFactory.
     */
    private BuyCoinFragment getFragment() {
        return (BuyCoinFragment) fragment.a();
    }

    private final kotlin.b_2 fragment = kotlin.c_2.a((kotlin.jvm.a.a_2) BuyCoinFragmentFactory.INSTANCE);
    private static final kotlin.g.h[] delegatedProperties = {(kotlin.g.h) kotlin.jvm.b.v.a(new kotlin.jvm.b.t(kotlin.jvm.b.v.a(BuyCoinActivity.class), "fragment", "getFragment()Lcom/pribetix/android/v2/watch/live/BuyCoinFragment;"))};
}
