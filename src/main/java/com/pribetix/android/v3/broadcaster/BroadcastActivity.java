/*
 * Hosts a single BroadcastFragment in the container frame, passes it the launching intent's extras
 * as arguments, and sends back presses to it.
 */
package com.pribetix.android.v3.broadcaster;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.pribetix.android.R;
import com.pribetix.android.v2.BaseActivity;

public final class BroadcastActivity extends BaseActivity {
  private BroadcastFragment broadcastFragment;

  /**
   * Back presses go only to the fragment, and the activity's inherited back behaviour is not
   * invoked here, so nothing happens if no fragment is held.
   */
  @Override
  public void onBackPressed() {
    BroadcastFragment fragment = broadcastFragment;
    if (fragment != null) {
      fragment.onBackPressed();
    }

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_with_frame_layout);

    this.broadcastFragment = new BroadcastFragment();
    BroadcastFragment fragmemt = this.broadcastFragment;
    if (fragmemt != null) {
      Intent intent = this.getIntent();

      fragmemt.setArguments(intent != null ? intent.getExtras() : null);
    }

    this.getSupportFragmentManager().beginTransaction()
        .replace(R.id.container, (Fragment) this.broadcastFragment)
        .commit();
  }
}
