/*
 * Holds a ConstraintLayout root and a single NetworkImageView. It does nothing beyond storing them
 * and returning the root from getRoot.
 */
package app.profile.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class ItemImageOnlyBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final NetworkImageView imageView;

    public ItemImageOnlyBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull NetworkImageView imageView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
