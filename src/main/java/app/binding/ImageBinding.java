/*
 * Pairs a NetworkImageView with the ConstraintLayout that holds it; the constructor stores both
 * and getRoot returns the layout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class ImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final NetworkImageView image;

    /**
     * Both references are final, so one binding always refers to the same two views.
     */
    public ImageBinding(@NonNull ConstraintLayout root, @NonNull NetworkImageView image) {
        this.root = root;
        this.image = image;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

}
