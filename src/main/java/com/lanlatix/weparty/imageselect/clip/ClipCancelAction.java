package com.lanlatix.weparty.imageselect.clip;

import kotlin.jvm.functions.Function0;

public final class ClipCancelAction implements Function0 {
    public final ClipImageActivity activity;

    public ClipCancelAction(ClipImageActivity clipImageActivity) {
        this.activity = clipImageActivity;
    }

    @Override
    public final Object invoke() {
        // Result code 0 is Activity.RESULT_CANCELED.
        activity.setResult(0);
        activity.finish();
        return null;
    }
}
