package sS5SSs555;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.imageview.AvatarView;
import com.lanlatix.frame.commonui.widget.HotPersonsLayout;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;

/**
 * Binding for a user card showing a header, a hot-persons strip, an avatar, a cover image inside a
 * rounded frame, and several text labels under a ConstraintLayout root.
 */
public final class HotUserCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final HotPersonsLayout hotPersonsLayout;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final NetworkImageView coverImage;

    @NonNull
    public final QMUIRoundFrameLayout roundLayout;

    @NonNull
    public final View dividerView;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * userNameText has its own UserNameTextView type, unlike the other labels, so it cannot be
     * swapped with them by mistake.
     */
    @NonNull
    public final UserNameTextView userNameText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView tagText;

    @NonNull
    public final AppCompatTextView countText;

    @NonNull
    public final AppCompatTextView extraText;

    /**
     * Fourteen views are passed positionally; the five AppCompatTextView parameters share one
     * type, so their order must match the intended fields or the text goes to the wrong label.
     */
    public HotUserCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout headerLayout, @NonNull HotPersonsLayout hotPersonsLayout,
            @NonNull AppCompatImageView iconView, @NonNull AvatarView avatarView,
            @NonNull NetworkImageView coverImage, @NonNull QMUIRoundFrameLayout roundLayout,
            @NonNull View dividerView, @NonNull AppCompatTextView titleText,
            @NonNull UserNameTextView userNameText, @NonNull AppCompatTextView subtitleText,
            @NonNull AppCompatTextView tagText, @NonNull AppCompatTextView countText,
            @NonNull AppCompatTextView extraText) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.hotPersonsLayout = hotPersonsLayout;
        this.iconView = iconView;
        this.avatarView = avatarView;
        this.coverImage = coverImage;
        this.roundLayout = roundLayout;
        this.dividerView = dividerView;
        this.titleText = titleText;
        this.userNameText = userNameText;
        this.subtitleText = subtitleText;
        this.tagText = tagText;
        this.countText = countText;
        this.extraText = extraText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
