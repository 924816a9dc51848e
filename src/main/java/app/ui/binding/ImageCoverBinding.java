/*
 * Groups a ConstraintLayout root with an ImageView and a NetworkImageView so callers can set both
 * images directly; getRoot exposes the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class ImageCoverBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final ConstraintLayout rootView;
    @androidx.annotation.NonNull
    public final ImageView iconView;
    @androidx.annotation.NonNull
    public final NetworkImageView coverImage;

    /**
     * References are stored unchecked, so the caller is responsible for passing views from the
     * same inflated tree.
     */
    public ImageCoverBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull ImageView iconView,
            @androidx.annotation.NonNull NetworkImageView coverImage) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.coverImage = coverImage;
    }

    @androidx.annotation.NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
