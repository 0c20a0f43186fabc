/*
 * Hosts the phone verification screen by setting a frame layout and placing a VerifyPhoneFragment
 * into its container.
 */
package com.pribetix.android.v2.verifyphone;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pribetix.android.R;
import com.pribetix.android.v2.BaseActivity;

public class VerifyPhoneActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_frame_layout);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // After the activity is recreated, the fragment manager may already hold the fragment in
        // the container. That fragment is then reused rather than creating a second new one.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment == null) fragment = new VerifyPhoneFragment();
        ft.replace(R.id.container, fragment).commit();
    }
}
