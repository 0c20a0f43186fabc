package com.google.android.gms.ads;

import android.app.Activity;

/**
 * Stand-in for the Google Mobile Ads SDK's full-screen ad activity (play-services-ads is not
 * served): the watch page only compares launched components with it. It shows nothing and closes.
 */
public class AdActivity extends Activity {
    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
