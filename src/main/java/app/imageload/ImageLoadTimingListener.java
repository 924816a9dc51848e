/*
 * Measures the time from an image request's submission to its final image, stores it in the
 * attached GestureState and redraws that drawable.
 */
package app.imageload;

import app.gesture.GestureState;
import app.imageload.base.BaseImageListener;

import android.graphics.drawable.Animatable;

public final class ImageLoadTimingListener extends BaseImageListener {
    public GestureState drawable;
    public long submitTimeMillis;

    @Override
    public final void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
        long now = System.currentTimeMillis();
        if (this.drawable != null) {
            // For example, a submission at 1000 and a final image at 1250 stores 250.
            this.drawable.elapsedMillis = now - this.submitTimeMillis;
            this.drawable.invalidateSelf();
        }
    }

    @Override
    public final void onSubmit(Object callerContext, String id) {
        this.submitTimeMillis = System.currentTimeMillis();
    }
}
