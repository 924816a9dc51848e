package app.profile.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Binding with a plain view, a network image and a title.
 */
public final class ItemViewImageBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View placeholderView;

    @NonNull
    public final NetworkImageView imageView;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Argument order differs from field order: the plain view and the title come before the root
     * and the image. Callers must follow the argument order.
     */
    public ItemViewImageBinding(
            @NonNull View placeholderView,
            @NonNull AppCompatTextView titleText,
            @NonNull ConstraintLayout rootLayout,
            @NonNull NetworkImageView imageView) {
        this.rootLayout = rootLayout;
        this.placeholderView = placeholderView;
        this.imageView = imageView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
