/*
 * Keeps a ConstraintLayout root with an AvatarView, a UserLevelView, a UserSvipLevelView and two
 * text views, nameText and contentText, and getRoot returns the root. Without inflate or bind, it
 * is built only through the constructor.
 */
package party.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.imageview.AvatarView;
import com.lanlatix.weparty.module.level.svip.UserSvipLevelView;
import com.lanlatix.weparty.module.level.view.UserLevelView;

public final class UserProfileItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final UserLevelView levelView;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView contentText;

    @NonNull
    public final UserSvipLevelView svipLevelView;

    /**
     * nameText and contentText are both AppCompatTextView, so swapping them still compiles and
     * binds each field to the other view; the remaining views differ in type and fail to compile
     * if misordered. Each is stored unchanged.
     */
    public UserProfileItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AvatarView avatarView, @NonNull UserLevelView levelView,
            @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView contentText,
            @NonNull UserSvipLevelView svipLevelView) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.levelView = levelView;
        this.nameText = nameText;
        this.contentText = contentText;
        this.svipLevelView = svipLevelView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
