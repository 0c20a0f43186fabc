/*
 * Screen that shows a BroadcastSummaryFragment in its container and passes the launching intent's
 * extras to that fragment as its arguments.
 */
package com.pribetix.android.v3.live;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.pribetix.android.R;
import com.pribetix.android.v2.SuicidalActivity;
import com.pribetix.android.v3.broadcaster.BroadcastSummaryFragment;

public final class UgcSummaryActivity extends SuicidalActivity {

  @Override public final String getActionName() {
    return UgcSummaryActivity.class.getSimpleName();
  }

  @Override protected final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_ugc_summary);
    // Add the fragment only when the container is empty. After a configuration change the fragment
    // manager restores the earlier fragment, and adding it again would stack a second copy.
    if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
      BroadcastSummaryFragment ugcSummaryFragment = new BroadcastSummaryFragment();
      ugcSummaryFragment.setArguments(getIntent().getExtras()); //pass extras to fragment
      getSupportFragmentManager().beginTransaction().add(R.id.container, (Fragment) ugcSummaryFragment).commit();
    }
  }
}
