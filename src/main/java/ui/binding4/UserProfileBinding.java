/*
 * Holds the views of a profile header: a name text, a follow button, an effect preview, a regular
 * and an SVIP level view, a badge image, a subtitle and a footer text, plus a ConstraintLayout
 * Group. The caller finds all of them and passes them to the constructor, which keeps them as
 * final fields. getRoot returns the ConstraintLayout root that contains them.
 */
package ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.weparty.effect.EffectPreviewView;
import com.lanlatix.weparty.module.level.svip.UserSvipLevelView;
import com.lanlatix.weparty.module.level.view.UserLevelView;

public final class UserProfileBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final CommonButton followButton;

    @NonNull
    public final EffectPreviewView effectView;

    @NonNull
    public final UserLevelView levelView;

    @NonNull
    public final UserSvipLevelView svipLevelView;

    /**
     * A ConstraintLayout Group draws nothing itself; setting its visibility or elevation applies
     * to every view whose id it references, so changing infoGroup can affect several views at
     * once.
     */
    @NonNull
    public final Group infoGroup;

    @NonNull
    public final AppCompatImageView badgeImage;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView footerText;

    /**
     * nameText is the second argument and the three text views are not adjacent, so keep this
     * exact order; each argument maps one to one onto its field.
     */
    public UserProfileBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView nameText,
                              @NonNull CommonButton followButton, @NonNull EffectPreviewView effectView,
                              @NonNull UserLevelView levelView, @NonNull UserSvipLevelView svipLevelView,
                              @NonNull Group infoGroup, @NonNull AppCompatImageView badgeImage,
                              @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView footerText) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.followButton = followButton;
        this.effectView = effectView;
        this.levelView = levelView;
        this.svipLevelView = svipLevelView;
        this.infoGroup = infoGroup;
        this.badgeImage = badgeImage;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
