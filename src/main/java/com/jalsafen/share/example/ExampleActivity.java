/*
 * Shows one ShareDialog for this screen once the layout is in place, then sets its title, key,
 * subject and listener.
 */
package com.jalsafen.share.example;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

import com.jalsafen.share.R;
import com.jalsafen.share.dialog.ShareDialog;

public final class ExampleActivity extends AppCompatActivity {
  @Override protected final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_example);
  }

  @Override protected final void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);

    // Checking the "somehow" tag first reuses a dialog the fragment manager restored after
    // recreation rather than showing a second; the setters below run on either one, so its
    // listener gets the current activity.
    ShareDialog shareDialog =
        (ShareDialog) getSupportFragmentManager().findFragmentByTag("somehow");
    if (shareDialog == null) {
      shareDialog = new ShareDialog();
      shareDialog.show(getSupportFragmentManager(), "somehow");
    }
    shareDialog.setTitle("Share to");
    ShareDialog.setKey(shareDialog, "something");
    shareDialog.setSubject("some subject");
    shareDialog.setListener(new ExampleShareListener(this));
  }
}
