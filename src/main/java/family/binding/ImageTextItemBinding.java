package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Holds a network avatar and a name under one root.
 */
public final class ImageTextItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NetworkImageView avatarView;

    @NonNull
    public final AppCompatTextView nameView;

    /**
     * The name view is the first parameter and the root the second, so positional callers must
     * match this order.
     */
    public ImageTextItemBinding(@NonNull AppCompatTextView nameView,
            @NonNull ConstraintLayout rootView, @NonNull NetworkImageView avatarView) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.nameView = nameView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
