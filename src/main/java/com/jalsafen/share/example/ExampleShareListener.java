package com.jalsafen.share.example;

import android.app.Activity;
import android.content.Intent;

import com.jalsafen.share.dialog.ShareDialog;

/** Starts the picked app's send intent from the example screen. */
final class ExampleShareListener implements ShareDialog.OnShareListener {
  private final Activity activity;

  ExampleShareListener(Activity activity) {
    this.activity = activity;
  }

  @Override public void onShare(Intent intent) {
    activity.startActivity(intent);
  }
}
