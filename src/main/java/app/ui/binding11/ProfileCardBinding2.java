/*
 * Holds the views of a layout rooted at a ConstraintLayout: an AvatarView, an AppCompatImageView,
 * an AppCompatTextView, a UserNameTextView and a WeAnimView, with getRoot returning that root.
 */
package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.imageview.AvatarView;
import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;

public final class ProfileCardBinding2 implements ViewBinding {
    @NonNull
    public final WeAnimView animView;
    @NonNull
    public final AvatarView avatarView;
    @NonNull
    public final AppCompatImageView badgeView;
    @NonNull
    public final AppCompatTextView nameView;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final UserNameTextView userNameView;

    /**
     * Stores each given view unchanged, with no lookup or null check; arguments run root, avatar,
     * badge, name, user name, anim, which differs from the field order, and nameView and
     * userNameView must not be swapped since both are text views.
     */
    public ProfileCardBinding2(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatarView, @NonNull AppCompatImageView badgeView, @NonNull AppCompatTextView nameView, @NonNull UserNameTextView userNameView, @NonNull WeAnimView animView) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.badgeView = badgeView;
        this.nameView = nameView;
        this.userNameView = userNameView;
        this.animView = animView;
    }

    @Override // ViewBindings.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
