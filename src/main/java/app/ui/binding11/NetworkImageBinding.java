/*
 * Pairs a ConstraintLayout root with the one NetworkImageView it holds; both are set in the
 * constructor, and getRoot returns the root.
 */
package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class NetworkImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NetworkImageView imageView;

    /**
     * The image view is taken as given, and nothing here checks that it sits inside rootView.
     */
    public NetworkImageBinding(@NonNull ConstraintLayout rootView,
            @NonNull NetworkImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
