package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.module.level.view.UserLevelView;

import androidx.viewbinding.ViewBinding;

public final class ImageLevelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NetworkImageView avatarImage;

    @NonNull
    public final UserLevelView levelView;

    @NonNull
    public final View divider;

    /**
     * The avatar, level view and divider are stored unchecked; the root is the first argument.
     */
    public ImageLevelBinding(@NonNull ConstraintLayout rootView,
                             @NonNull NetworkImageView avatarImage,
                             @NonNull UserLevelView levelView,
                             @NonNull View divider) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.levelView = levelView;
        this.divider = divider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
