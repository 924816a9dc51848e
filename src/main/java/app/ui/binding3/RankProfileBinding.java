/*
 * Holds the views of a rank row rooted in a ConstraintLayout: five NetworkImageViews, an ImageView
 * icon, a MarkProfileView, three AppCompatTextViews and a UserNameTextView. The constructor only
 * stores them. Loading images and setting rank, score and count text are left to callers through
 * the public final fields. getRoot returns the ConstraintLayout.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;
import com.lanlatix.weparty.module.rank.widget.MarkProfileView;

public final class RankProfileBinding implements ViewBinding {
    @NonNull
    public final NetworkImageView avatarImage;
    @NonNull
    public final NetworkImageView backgroundImage;
    @NonNull
    public final NetworkImageView badgeImage;
    @NonNull
    public final AppCompatTextView countText;
    @NonNull
    public final NetworkImageView decorImage;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final NetworkImageView frameImage;
    @NonNull
    public final MarkProfileView markView;
    @NonNull
    public final UserNameTextView nameText;
    @NonNull
    public final AppCompatTextView rankText;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView scoreText;

    /**
     * Argument order is avatar, frame and badge images, then iconView, then background and decor
     * images, then markView, then the rank, score and count texts, and nameText last. Same-typed
     * arguments can be swapped without a compile error, so position alone ties each view to its
     * field.
     */
    public RankProfileBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView avatarImage, @NonNull NetworkImageView frameImage, @NonNull NetworkImageView badgeImage, @NonNull ImageView iconView, @NonNull NetworkImageView backgroundImage, @NonNull NetworkImageView decorImage, @NonNull MarkProfileView markView, @NonNull AppCompatTextView rankText, @NonNull AppCompatTextView scoreText, @NonNull AppCompatTextView countText, @NonNull UserNameTextView nameText) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.frameImage = frameImage;
        this.badgeImage = badgeImage;
        this.iconView = iconView;
        this.backgroundImage = backgroundImage;
        this.decorImage = decorImage;
        this.markView = markView;
        this.rankText = rankText;
        this.scoreText = scoreText;
        this.countText = countText;
        this.nameText = nameText;
    }

    @Override // ViewBindings.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
