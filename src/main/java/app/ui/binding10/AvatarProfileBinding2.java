/*
 * Holds direct references to the views of one layout under a ConstraintLayout root: a badge image,
 * an AvatarView, two text views and a level image. A caller builds it once with every view already
 * found, then reads the public final fields instead of looking views up again, and getRoot hands
 * back the top layout.
 */
package app.ui.binding10;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.imageview.AvatarView;

public final class AvatarProfileBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView badgeIcon;

    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatImageView levelIcon;

    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * Only assigns each argument to its field; nothing is checked for null at run time, so the
     * annotations only state what callers must pass.
     */
    public AvatarProfileBinding2(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView badgeIcon, @NonNull AvatarView avatar,
            @NonNull AppCompatTextView nameText, @NonNull AppCompatImageView levelIcon,
            @NonNull AppCompatTextView subtitleText) {
        this.rootView = rootView;
        this.badgeIcon = badgeIcon;
        this.avatar = avatar;
        this.nameText = nameText;
        this.levelIcon = levelIcon;
        this.subtitleText = subtitleText;
    }

    @Override
    public final @NonNull View getRoot() {
        return rootView;
    }

}
