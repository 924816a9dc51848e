/*
 * Wraps a ConstraintLayout root and one NetworkImageView bannerImage, so callers can load the
 * image and attach the root through getRoot.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

import androidx.viewbinding.ViewBinding;

public final class ImageOverlayBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NetworkImageView bannerImage;

    public ImageOverlayBinding(@NonNull ConstraintLayout rootView,
                               @NonNull NetworkImageView bannerImage) {
        this.rootView = rootView;
        this.bannerImage = bannerImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
