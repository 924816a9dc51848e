/*
 * Holds the views of a profile card rooted in a ConstraintLayout: a plain name text, a
 * UserNameTextView, a network avatar, a badge icon, a divider, and two inner ConstraintLayouts
 * named top and bottom. Every field is final and set only here in the constructor. getRoot returns
 * the outer layout, and the final fields give callers direct access to each inner view.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;

public final class ProfileCardBinding2 implements ViewBinding {
    @NonNull
    public final NetworkImageView avatarView;
    @NonNull
    public final AppCompatImageView badgeIcon;
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final View dividerView;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout topLayout;
    @NonNull
    public final UserNameTextView userNameView;

    /**
     * The order is root, nameText, topLayout, bottomLayout, then avatar, badge, userNameView and
     * divider. topLayout and bottomLayout share a type, so passing them reversed compiles without
     * complaint.
     */
    public ProfileCardBinding2(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView nameText, @NonNull ConstraintLayout topLayout, @NonNull ConstraintLayout bottomLayout, @NonNull NetworkImageView avatarView, @NonNull AppCompatImageView badgeIcon, @NonNull UserNameTextView userNameView, @NonNull View dividerView) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.avatarView = avatarView;
        this.badgeIcon = badgeIcon;
        this.userNameView = userNameView;
        this.dividerView = dividerView;
    }

    @Override // ViewBindings.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
