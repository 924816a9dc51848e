/*
 * Holds the root layout, avatar image and name text of an item so callers can set them without
 * looking them up by ID.
 */
package app.ui.binding5;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class ImageTextItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NetworkImageView avatarImage;

    @NonNull
    public final AppCompatTextView nameText;

    /**
     * Takes the name first, then the root and the avatar, which differs from the field order; each
     * view is kept exactly as passed.
     */
    public ImageTextItemBinding(@NonNull AppCompatTextView nameText, @NonNull ConstraintLayout rootView, @NonNull NetworkImageView avatarImage) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
