/*
 * Binds a user's level display under a constraint-layout root: a network avatar, a level view, a
 * level text, vipIcon and svipView, each a final field set once by the constructor.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.module.level.svip.UserSvipLevelView;
import com.lanlatix.weparty.module.level.view.UserLevelView;

public final class UserLevelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NetworkImageView avatar;

    @NonNull
    public final AppCompatTextView levelText;

    @NonNull
    public final UserLevelView levelView;

    @NonNull
    public final UserSvipLevelView svipView;

    @NonNull
    public final ImageView vipIcon;

    /**
     * levelView comes before levelText here and vipIcon before svipView, while the fields declare
     * levelText first, so positional callers must follow this signature.
     */
    public UserLevelBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView avatar,
                            @NonNull UserLevelView levelView, @NonNull AppCompatTextView levelText,
                            @NonNull ImageView vipIcon, @NonNull UserSvipLevelView svipView) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.levelView = levelView;
        this.levelText = levelText;
        this.vipIcon = vipIcon;
        this.svipView = svipView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
