/*
 * Shows a BroadcastSummaryFragment in the shared frame layout and passes it the launching intent's
 * extras, unchanged, as its arguments.
 */
package com.pribetix.android.v3.broadcaster;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.pribetix.android.R;
import com.pribetix.android.v2.BaseActivity;

public final class BroadcastSummaryActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_with_frame_layout);
    BroadcastSummaryFragment broadcastSummaryFragment = new BroadcastSummaryFragment();
    broadcastSummaryFragment.setArguments(getIntent().getExtras());
    // replace removes whatever fragment already sits in the container, so a recreated activity
    // does not end up with a second summary on top.
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.container, (Fragment) broadcastSummaryFragment)
        .commit();
  }

}
