/*
 * Gives typed access to twelve views of one item: an outer and an inner ConstraintLayout, two
 * image views, a NetworkImageView, a UserLevelView, three AppCompatTextViews and three plain
 * Views. The class does no lookup. The caller must find every view and pass it to the constructor;
 * after that the fields stay fixed and getRoot returns the outer root.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.module.level.view.UserLevelView;

public final class UserSeatItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatImageView avatarImage;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final NetworkImageView networkAvatar;

    @NonNull
    public final UserLevelView levelView;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView timeText;

    @NonNull
    public final View separatorView;

    /**
     * Three groups share a type: rootView and contentLayout; the Views topDivider, bottomDivider
     * and separatorView; and the text views nameText, subtitleText and timeText. A mix-up within a
     * group still compiles, so each argument must follow this exact order. For example, passing
     * the time view in the subtitleText slot would store it in the subtitleText field.
     */
    public UserSeatItemBinding(@NonNull ConstraintLayout rootView,
                               @NonNull ConstraintLayout contentLayout,
                               @NonNull AppCompatImageView avatarImage,
                               @NonNull View topDivider,
                               @NonNull View bottomDivider,
                               @NonNull ImageView badgeImage,
                               @NonNull NetworkImageView networkAvatar,
                               @NonNull UserLevelView levelView,
                               @NonNull AppCompatTextView nameText,
                               @NonNull AppCompatTextView subtitleText,
                               @NonNull AppCompatTextView timeText,
                               @NonNull View separatorView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.avatarImage = avatarImage;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.badgeImage = badgeImage;
        this.networkAvatar = networkAvatar;
        this.levelView = levelView;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.separatorView = separatorView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
