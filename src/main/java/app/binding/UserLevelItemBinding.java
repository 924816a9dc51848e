package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.module.level.view.UserLevelView;

import androidx.viewbinding.ViewBinding;

/**
 * Row binding for a user entry: icon, network avatar, level view, name and divider under one
 * ConstraintLayout root.
 */
public final class UserLevelItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final NetworkImageView avatarImage;

    @NonNull
    public final UserLevelView levelView;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final View divider;

    /**
     * Arguments are stored in the order given; no view is checked or looked up here.
     */
    public UserLevelItemBinding(@NonNull ConstraintLayout rootView,
                                @NonNull AppCompatImageView iconImage,
                                @NonNull NetworkImageView avatarImage,
                                @NonNull UserLevelView levelView,
                                @NonNull AppCompatTextView nameText,
                                @NonNull View divider) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.avatarImage = avatarImage;
        this.levelView = levelView;
        this.nameText = nameText;
        this.divider = divider;
    }

    /**
     * The root view is what gets attached to a parent or list cell.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
