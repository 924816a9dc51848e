/*
 * Click handler that ends the clip activity with result code 0, which Android treats as
 * RESULT_CANCELED, so the caller gets no image back.
 */
package com.lanlatix.weparty.imageselect.clip;

import android.view.View;

public final class ClipCancelAction implements View.OnClickListener {
    public final ClipImageActivity activity;

    public ClipCancelAction(ClipImageActivity clipImageActivity) {
        this.activity = clipImageActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.setResult(0);
        activity.finish();
    }
}
