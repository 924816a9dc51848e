/*
 * Wraps a ConstraintLayout root and one network image view found by the caller, exposing the root
 * through getRoot for adding to a container.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class NetworkImageOnlyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NetworkImageView imageView;

    /**
     * No lookup happens here; both views arrive already found.
     */
    public NetworkImageOnlyBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
