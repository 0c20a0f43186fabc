/*
 * Handles the recorder toolbar's menu: the flash item toggles the flash, and the camera item
 * switches to the first camera facing the other way. It returns true for these two items and false
 * for any other.
 */
package com.pribetix.android.v2.recorder;

import android.hardware.Camera;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.pribetix.android.R;

/** The toolbar's menu: flash on and off, and the other camera (front or back). */
final class MenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    private final RecorderActivity activity;

    MenuItemClickListener(RecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.menu_flash) {
            RecorderActivity.toggleFlash(activity, item);
            return true;
        }
        if (item.getItemId() == R.id.menu_change_camera) {
            Camera.CameraInfo current = new Camera.CameraInfo();
            Camera.getCameraInfo(activity.cameraId, current);
            Camera.CameraInfo info = new Camera.CameraInfo();
            // Scans cameras from id 0 and takes the first one with a different facing. On a device
            // whose cameras all face one way nothing changes, but the item still counts as
            // handled.
            for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
                Camera.getCameraInfo(id, info);
                if (info.facing != current.facing) {
                    RecorderActivity.changeCamera(activity, id);
                    activity.updateFlashState();
                    break;
                }
            }
            return true;
        }
        return false;
    }
}
