package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Holds the views of a choice row: a network image, an icon and a title. getRoot returns the
 * constraint layout given to the constructor.
 */
public final class ChoiceTextItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NetworkImageView image;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final AppCompatTextView titleView;

    public ChoiceTextItemBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull NetworkImageView image,
        @NonNull ImageView icon,
        @NonNull AppCompatTextView titleView
    ) {
        this.rootView = rootView;
        this.image = image;
        this.icon = icon;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
