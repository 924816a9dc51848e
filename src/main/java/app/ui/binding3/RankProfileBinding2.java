/*
 * Holds the views of a ranked user profile: five network images, an icon, a mark view, three text
 * views and a user-name view, all under a constraint-layout root. Each is a final field set once
 * by the constructor, and getRoot returns the root.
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
import com.lanlatix.weparty.module.rank.widget.MarkProfileView;

public final class RankProfileBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NetworkImageView avatar;

    @NonNull
    public final NetworkImageView background;

    @NonNull
    public final NetworkImageView badge;

    @NonNull
    public final NetworkImageView cover;

    @NonNull
    public final NetworkImageView frame;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final MarkProfileView markView;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView rankText;

    @NonNull
    public final AppCompatTextView scoreText;

    @NonNull
    public final UserNameTextView userName;

    /**
     * Argument order differs from the field order, with icon between badge and cover. Since
     * avatar, background, badge, cover and frame all share the NetworkImageView type, any swap
     * among them compiles and puts an image in the wrong field; the same holds for the three
     * AppCompatTextView arguments.
     */
    public RankProfileBinding2(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView avatar,
                               @NonNull NetworkImageView background, @NonNull NetworkImageView badge,
                               @NonNull AppCompatImageView icon, @NonNull NetworkImageView cover,
                               @NonNull NetworkImageView frame, @NonNull MarkProfileView markView,
                               @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView rankText,
                               @NonNull AppCompatTextView scoreText, @NonNull UserNameTextView userName) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.background = background;
        this.badge = badge;
        this.cover = cover;
        this.frame = frame;
        this.icon = icon;
        this.markView = markView;
        this.nameText = nameText;
        this.rankText = rankText;
        this.scoreText = scoreText;
        this.userName = userName;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
