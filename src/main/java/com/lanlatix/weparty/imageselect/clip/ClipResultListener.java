/*
 * Observes a Boolean and ends the clip activity: true sets result -1 (RESULT_OK) with an Intent
 * carrying the output path and the current display rotation in degrees, false sets result 0
 * (RESULT_CANCELED) with no data.
 */
package com.lanlatix.weparty.imageselect.clip;

import android.app.Activity;
import android.content.Intent;
import android.view.Display;
import android.view.Surface;

import androidx.lifecycle.Observer;

import com.lanlatix.frame.util.AppManager;

public final class ClipResultListener implements Observer {
    public final ClipImageActivity activity;

    public ClipResultListener(ClipImageActivity clipImageActivity) {
        this.activity = clipImageActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        final boolean booleanValue = ((Boolean) obj).booleanValue();
        ClipImageActivity clipImageActivity = activity;
        Intent intent;
        if (booleanValue) {
            // The intent's action string is the activity's saveTo value.
            intent = new Intent(clipImageActivity.saveTo.toString());
            intent.putExtra("image_path", clipImageActivity.outputImagePath);

            // Rotation comes from whichever activity AppManager reports on top and stays 0 when
            // there is none or getRotation returns anything other than the four Surface constants.
            Activity currentActivity = AppManager.INSTANCE.getTopActivity();
            int rotation = 0;
            if (currentActivity != null) {
                Display display = currentActivity.getWindowManager().getDefaultDisplay();
                int r = display.getRotation();
                switch (r) {
                    case Surface.ROTATION_0:
                        rotation = 0;
                        break;
                    case Surface.ROTATION_90:
                        rotation = 90;
                        break;
                    case Surface.ROTATION_180:
                        rotation = 180;
                        break;
                    case Surface.ROTATION_270:
                        rotation = 270;
                        break;
                }
            }

            intent.putExtra("orientation_in_degrees", rotation);
            clipImageActivity.setResult(-1, intent);
        } else {
            clipImageActivity.setResult(0);
        }
        clipImageActivity.finish();

    }
}
