/*
 * Binds the views of a user profile block under a constraint layout: an avatar, a name view,
 * country and age texts, level and SVIP level views, and a medal view. BlurHeaderBinding holds an
 * instance of this class as its nested binding, and getRoot returns the constraint layout.
 */
package app.ui.binding62;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.imageview.AvatarView;
import com.lanlatix.weparty.module.level.svip.UserSvipLevelView;
import com.lanlatix.weparty.module.level.view.UserLevelView;
import com.lanlatix.weparty.module.medal.view.MedalProfileView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;

public final class UserProfileBinding implements ViewBinding {
    @NonNull
    public final AvatarView avatar;
    @NonNull
    public final UserNameTextView nameView;
    @NonNull
    public final AppCompatTextView countryText;
    @NonNull
    public final AppCompatTextView ageText;
    @NonNull
    public final UserLevelView levelView;
    @NonNull
    public final UserSvipLevelView svipLevel;
    @NonNull
    public final MedalProfileView medalView;
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Argument order follows neither the field order nor any grouping; ageText and countryText
     * share a type and sit apart in the list, so swapping them compiles but binds the wrong text
     * views.
     */
    public UserProfileBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar, @NonNull UserSvipLevelView svipLevel, @NonNull AppCompatTextView ageText, @NonNull UserNameTextView nameView, @NonNull AppCompatTextView countryText, @NonNull UserLevelView levelView, @NonNull MedalProfileView medalView) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.ageText = ageText;
        this.nameView = nameView;
        this.countryText = countryText;
        this.levelView = levelView;
        this.svipLevel = svipLevel;
        this.medalView = medalView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
