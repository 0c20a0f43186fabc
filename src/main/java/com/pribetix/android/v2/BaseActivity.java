package com.pribetix.android.v2;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

import com.pribetix.android.VidioApplication;
import com.pribetix.android.b.a.ContentViewHelper;
import com.pribetix.android.v2.di.ApplicationComponent;

import com.jakewharton.rxrelay.PublishRelay;

import rx.Observable;

/**
 * Base for app activities. It gives subclasses the application component and a stream of activity
 * results, and holds a connectivity receiver while resumed.
 */
public class BaseActivity extends AppCompatActivity {
    protected final ApplicationComponent component;
    private final PublishRelay<ActivityResult> resultSubject;
    protected final Observable<ActivityResult> results;
    ContentViewHelper contentHelper;
    private BroadcastReceiver connectivityReceiver;

    public static final class ActivityResult {
        public final int requestCode;
        public final int resultCode;
        public final Intent data;

        public ActivityResult(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    public BaseActivity() {
        // Runs in the constructor, so the application instance must exist before any activity is
        // created.
        this.component = VidioApplication.getInstance().getComponent();

        this.resultSubject = PublishRelay.create();
        this.results = this.resultSubject.asObservable();
    }

    /** The application component, for the screens that inject themselves. */
    public ApplicationComponent getComponent() {
        return component;
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is pushed to resultSubject, which backs the results stream subclasses
        // observe.
        this.resultSubject.call(new ActivityResult(requestCode, resultCode, data));
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Wraps the window's content root view.
        this.contentHelper = new ContentViewHelper(this.findViewById(android.R.id.content));

        // Created here so it exists before the first onResume registers it.
        connectivityReceiver = new ConnectivityReceiver(this);
    }

    @Override protected void onPause() {
        super.onPause();

        // Pairs with registration in onResume. Unregistering a receiver that is not registered
        // throws, so the two must stay paired.
        this.unregisterReceiver(this.connectivityReceiver);
    }

    @Override protected void onResume() {
        super.onResume();

        this.registerReceiver(this.connectivityReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
