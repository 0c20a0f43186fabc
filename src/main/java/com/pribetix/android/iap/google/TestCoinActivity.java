/*
 * Screen that runs a coin agent through the activity lifecycle. The agent is built lazily from
 * this activity on the first getCoinCounter call, connected in onCreate, handed every activity
 * result, and disconnected in onStop. Values from connect are moved to the main thread before
 * ResumeSubscriber sees them. Clicks on the test button go to ButtonClickListener. findView keeps
 * a map from view id to view so repeated lookups skip findViewById.
 */
package com.pribetix.android.iap.google;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.pribetix.android.R;
import com.pribetix.android.v2.BaseActivity;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;

public final class TestCoinActivity extends BaseActivity {
    // coin counter component
    private final kotlin.Lazy coinCounter = kotlin.LazyKt.lazy(new CoinCounterFactory(this));

    // resume reference
    private final kotlin.Lazy onResumeSubscription = kotlin.LazyKt.lazy(SubscriptionFactory.INSTANCE);

    // auth man
    private final kotlin.Lazy authMan = kotlin.LazyKt.lazy(AuthManFactory.INSTANCE);

    // context
    private final kotlin.Lazy ctx = kotlin.LazyKt.lazy(new CtxFactory(this));

    //<editor-fold desc="Power Delegates">
    CoinAgent getCoinCounter() {
        return (CoinAgent) coinCounter.getValue();
    }

    //</editor-fold>

    //<editor-fold desc="Native Android Lifecycle">
    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // handleActivityResult returns a stream, and subscribing is what lets its output reach
        // ActivityResultLogger. This runs only after the base class has handled the result.
        getCoinCounter().handleActivityResult(requestCode, resultCode, data).subscribe(ActivityResultLogger.INSTANCE);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_coin);

        getCoinCounter().connect()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResumeSubscriber(this));

        ((Button) findView(R.id.testCoinButton))
                .setOnClickListener(new ButtonClickListener(this));
    }

    @Override
    protected final void onPause() {
        super.onPause();
    }

    @Override
    protected final void onStart() {
        super.onStart();
    }

    @Override
    protected final void onStop() {
        super.onStop();
        getCoinCounter().disconnect();
    }
    //</editor-fold>

    private HashMap viewCache;

    /**
     * A lookup that finds nothing caches null, and a null hit falls through to findViewById again,
     * so a missing id is retried on every call. Cached views are never evicted.
     */
    public final View findView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }
}
