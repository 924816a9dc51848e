/*
 * Groups the views of a ranking row under one ConstraintLayout root: four avatar views, a nested
 * layout, a badge image and three text views. Instances come only from the public constructor,
 * which stores each argument in a final field. Nothing here looks views up, so the caller must
 * supply views it has already found and that are not null. getRoot returns the outer layout for
 * ViewBinding users.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.weparty.family.view.FamilyTreeRankAvatarView;

public final class FamilyTreeRankBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FamilyTreeRankAvatarView firstAvatar;

    /**
     * A second ConstraintLayout, separate from rootLayout; getRoot never returns it.
     */
    @NonNull
    public final ConstraintLayout rankLayout;

    @NonNull
    public final FamilyTreeRankAvatarView secondAvatar;

    @NonNull
    public final FamilyTreeRankAvatarView thirdAvatar;

    @NonNull
    public final FamilyTreeRankAvatarView fourthAvatar;

    @NonNull
    public final AppCompatImageView badgeImage;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView rankText;

    @NonNull
    public final AppCompatTextView scoreText;

    /**
     * Ten positional parameters, four of one avatar type and three of one text type, so swapped
     * arguments still compile and show up only as views bound to the wrong slot.
     */
    public FamilyTreeRankBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull FamilyTreeRankAvatarView firstAvatar,
            @NonNull ConstraintLayout rankLayout,
            @NonNull FamilyTreeRankAvatarView secondAvatar,
            @NonNull FamilyTreeRankAvatarView thirdAvatar,
            @NonNull FamilyTreeRankAvatarView fourthAvatar,
            @NonNull AppCompatImageView badgeImage,
            @NonNull AppCompatTextView nameText,
            @NonNull AppCompatTextView rankText,
            @NonNull AppCompatTextView scoreText
    ) {
        this.rootLayout = rootLayout;
        this.firstAvatar = firstAvatar;
        this.rankLayout = rankLayout;
        this.secondAvatar = secondAvatar;
        this.thirdAvatar = thirdAvatar;
        this.fourthAvatar = fourthAvatar;
        this.badgeImage = badgeImage;
        this.nameText = nameText;
        this.rankText = rankText;
        this.scoreText = scoreText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
