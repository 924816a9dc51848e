package sS5SSs555;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Binding for a card with a network image, an icon and a divider under a ConstraintLayout root.
 */
public final class ImageCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View dividerView;

    @NonNull
    public final NetworkImageView imageView;

    @NonNull
    public final AppCompatImageView iconView;

    /**
     * dividerView is a plain View while the two images have distinct types, so only the divider
     * argument accepts any view.
     */
    public ImageCardBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerView,
            @NonNull NetworkImageView imageView, @NonNull AppCompatImageView iconView) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.imageView = imageView;
        this.iconView = iconView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
