/*
 * Receives image results for a DraweeImageSpan under the request key given at construction.
 * Failures are forwarded to the span's onImageResult, and so is a finished result that carries no
 * reference. A new reference is applied only while the span still waits for this request;
 * otherwise the reference and the data source are closed.
 */
package textspan;

import app.image.ref.CloseableRef;
import app.image3.ImageResource;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;

/**
 * DraweeImageSpan's subscriber to obtain image results.
 */

public final class ImageRequestSubscriber extends BaseDataSubscriber<CloseableRef<ImageResource>> {
    public final DraweeImageSpan owner;
    /**
     * Matched against String.valueOf of the span's cache key hash; for example, a key whose
     * hashCode is 42 matches only the string 42.
     */
    public final String requestKey;

    public ImageRequestSubscriber(DraweeImageSpan imageSpan,String requests) {
        this.owner = imageSpan;
        this.requestKey = requests;
    }

    @Override
    public final void onFailureImpl(DataSource<CloseableRef<ImageResource>> dataSource) {
        (this.owner).onImageResult(this.requestKey, dataSource, dataSource.getFailureCause(), true);
    }

    @Override
    public final void onNewResultImpl(DataSource<CloseableRef<ImageResource>> dataSource) {
        Drawable drawable;
        boolean isDone  = dataSource.isFinished();
        CloseableRef<ImageResource> closeableRef = dataSource.getResult();
        DraweeImageSpan imageSpan = this.owner;
        String requestID = this.requestKey;
        if (closeableRef != null) {
            // All three checks must hold: the key is unchanged, this data source is the span's
            // current one, and the span is still attached.
            if (String.valueOf((imageSpan.cacheKeyString.hashCode())).equals(requestID)
                    && dataSource == imageSpan.dataSource
                    && imageSpan.attached) {
                // On failure the new reference is closed before the error is reported, since the
                // span never stored it.
                try {
                    // create the drawable and assign
                    drawable = (imageSpan).createDrawable(closeableRef);
                } catch (Exception e) {
                    // Drawable creation failed.
                    CloseableRef.closeSafely(closeableRef);
                    (this.owner).onImageResult(this.requestKey, dataSource, e, isDone);
                    return;
                }
                // The old reference and drawable are captured before the swap so they can be
                // released afterwards.
                CloseableRef<ImageResource> oldImage = (this.owner).imageReference;
                Drawable previousDrawable = (this.owner).currentDrawable;

                (this.owner).imageReference = closeableRef;

                try {
                    // An intermediate result only replaces imageReference; the drawable is shown
                    // and the data source is cleared only once it is finished.
                    if (isDone) {
                        (this.owner).dataSource = null;

                        // The same drawable means there is nothing to swap, and releasing it would
                        // free what is on screen.
                        if (previousDrawable != drawable) {
                            (this.owner).releaseDrawable(previousDrawable);
                            (this.owner).placeholderDrawable.setDrawable(drawable);
                            if (drawable instanceof Animatable) {
                                ((Animatable) drawable).start();
                            }
                            (this.owner).currentDrawable = drawable;
                        }
                    }
                } finally {
                    // A drawable that was not installed, such as one from an intermediate result,
                    // is released here, also when an exception occurs.
                    if (drawable != null && drawable != (this.owner).currentDrawable) {
                        (this.owner).releaseDrawable(drawable);
                    }
                    // The previous reference is closed only after the new one is stored, and never
                    // when both are the same object.
                    if (oldImage != null && oldImage != closeableRef) {
                        CloseableRef.closeSafely(oldImage);
                    }
                }
            } else {
                // Stale result: the span has moved on, so the reference and the data source are
                // closed here.
                CloseableRef.closeSafely(closeableRef);
                dataSource.close();
            }
        } else if (isDone) {
            (this.owner).onImageResult(this.requestKey, dataSource, new NullPointerException(), true);
        }
    }


}
