/*
 * Exposes a constraint-layout root and an overlay view as final fields, with getRoot returning the
 * root.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class ImageOverlayBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View overlay;

    /**
     * Arguments are positional: image, icon and secondIcon come between rootView and overlay, so
     * overlay is the fifth argument.
     */
    public ImageOverlayBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView image,
                               @NonNull AppCompatImageView icon, @NonNull AppCompatImageView secondIcon,
                               @NonNull View overlay) {
        this.rootView = rootView;
        this.overlay = overlay;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
