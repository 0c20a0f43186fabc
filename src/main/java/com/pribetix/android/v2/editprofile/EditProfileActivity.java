/*
 * Hosts the profile editor and handles one permission result for it. onCreate inflates a frame
 * layout and places a new EditProfileFragment in its container. When request 19 comes back
 * refused, the activity finds that fragment in the container, has it reload the profile and shows
 * a dialog saying the image can't be used.
 */
package com.pribetix.android.v2.editprofile;

import android.content.pm.PackageManager;
import android.os.Bundle;

import com.pribetix.android.R;
import com.pribetix.android.v2.BaseActivity;

/**
 * Edit profile activity
 */
public class EditProfileActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_frame_layout);
        // replace, not add, so the container holds only this one fragment even when onCreate runs
        // again.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, new EditProfileFragment())
                .commit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Request codes other than 19 are only passed to the superclass.
        switch (requestCode) {
            case 19:
                // the permission was refused: reload the profile and tell the user the image can't be used
                if (grantResults.length == 1 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // The cast relies on onCreate having put an EditProfileFragment in the
                    // container.
                    EditProfileFragment fragment = (EditProfileFragment) getSupportFragmentManager().
                            findFragmentById(R.id.container);
                    fragment.loadProfile();
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(EditProfileActivity.this);
                    builder.setTitle(getString(R.string.cannot_use_image));
                    builder.setMessage(getString(R.string.access_to_file_not_available));
                    builder.setPositiveButton(R.string.ok, new DismissListener(this));
                    builder.create().show();
                }
                break;
            default:
                break;
        }
    }
}
