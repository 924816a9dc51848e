/*
 * Holds typed references for a member-info layout: a root and an inner content ConstraintLayout,
 * an avatar network image, a badge icon, a member info view, a subtitle text and a user name text.
 * It has only a constructor and getRoot; the caller finds the six child views and passes them in
 * together with the root.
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
import com.lanlatix.weparty.room.chat.view.ChatMemberInfoView;

public final class MemberInfoExtendedBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final NetworkImageView avatarImage;

    @NonNull
    public final AppCompatImageView badgeIcon;

    @NonNull
    public final ChatMemberInfoView memberInfoView;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final UserNameTextView userNameText;

    /**
     * The two ConstraintLayout parameters share a type, so putting the content layout in the root
     * slot would still compile and getRoot would then hand out the inner layout instead of the top
     * one.
     */
    public MemberInfoExtendedBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout,
                                      @NonNull NetworkImageView avatarImage, @NonNull AppCompatImageView badgeIcon,
                                      @NonNull ChatMemberInfoView memberInfoView, @NonNull AppCompatTextView subtitleText,
                                      @NonNull UserNameTextView userNameText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.avatarImage = avatarImage;
        this.badgeIcon = badgeIcon;
        this.memberInfoView = memberInfoView;
        this.subtitleText = subtitleText;
        this.userNameText = userNameText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
