/*
 * Holds the views of a user info block: an avatar, two buttons, a title and a subtitle text, a
 * UserNameTextView, and two more ConstraintLayouts besides the root. The constructor stores each
 * view it receives in declaration order, and callers work through the public fields; getRoot
 * returns only rootView.
 */
package ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.imageview.AvatarView;
import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;

public final class UserInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Two more ConstraintLayout fields follow rootView; getRoot returns only rootView, so work on
     * these containers must go through their own fields.
     */
    @NonNull
    public final ConstraintLayout infoLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final CommonButton leftButton;

    @NonNull
    public final CommonButton rightButton;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final UserNameTextView userNameText;

    /**
     * infoLayout and contentLayout share a type, as do the two buttons and the two texts, so the
     * compiler accepts any of those pairs swapped; arguments must follow this exact order.
     */
    public UserInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout infoLayout,
                           @NonNull ConstraintLayout contentLayout, @NonNull AvatarView avatarView,
                           @NonNull CommonButton leftButton, @NonNull CommonButton rightButton,
                           @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
                           @NonNull UserNameTextView userNameText) {
        this.rootView = rootView;
        this.infoLayout = infoLayout;
        this.contentLayout = contentLayout;
        this.avatarView = avatarView;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.userNameText = userNameText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
