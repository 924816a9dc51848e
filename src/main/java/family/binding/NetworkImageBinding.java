package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Binding for a layout that has a network image inside a container, with a separate root
 * ConstraintLayout.
 */
public final class NetworkImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final NetworkImageView image;

    @NonNull
    public final ConstraintLayout container;

    /**
     * The container comes before the image here, and the root and container share a type, so their
     * order must match the caller.
     */
    public NetworkImageBinding(@NonNull ConstraintLayout rootView2, @NonNull ConstraintLayout container2, @NonNull NetworkImageView image2) {
        this.root = rootView2;
        this.image = image2;
        this.container = container2;
    }

    @Override // ViewBindings.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.root;
    }

}
