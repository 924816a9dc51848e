/*
 * Holds the views of a user row, namely an avatar, a badge image and a name text view, under a
 * ConstraintLayout root that getRoot returns.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;

public final class UserItemBinding implements ViewBinding {
    @NonNull
    public final NetworkImageView avatarImage;
    @NonNull
    public final AppCompatImageView badgeImage;
    @NonNull
    public final UserNameTextView nameText;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The arguments are stored as given in the order avatar, badge, name. Because the fields are
     * final and no setter exists, each binding keeps these exact view instances.
     */
    public UserItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull NetworkImageView avatarImage, @NonNull AppCompatImageView badgeImage, @NonNull UserNameTextView nameText) {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.nameText = nameText;
    }

    @Override // viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
