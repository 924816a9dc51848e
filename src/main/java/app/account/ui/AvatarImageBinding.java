package app.account.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

import ViewBindings.ViewBinding;

/**
 * Holds an avatar image, a crown overlay and a name label inside a ConstraintLayout.
 */
public final class AvatarImageBinding implements ViewBinding {
    @NonNull
    public final NetworkImageView avatarImage;
    @NonNull
    public final ImageView crownOverlay;
    @NonNull
    public final AppCompatTextView nameLabel;
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * All views are non-null and come from the same layout as rootView.
     */
    public AvatarImageBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView avatarImage, @NonNull ImageView crownOverlay, @NonNull AppCompatTextView nameLabel) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.crownOverlay = crownOverlay;
        this.nameLabel = nameLabel;
    }


    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
