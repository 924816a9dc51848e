/*
 * Keeps typed references to a profile row: a constraint root holding an avatar, an icon, a label,
 * a user-name text, a divider and an animation view. All views come from the caller through the
 * constructor, and nothing is looked up here; getRoot gives the root back to ViewBinding users.
 */
package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.imageview.AvatarView;
import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.weparty.module.profile.view.UserNameTextView;

public final class ProfileItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatTextView label;

    @NonNull
    public final UserNameTextView nameText;

    /**
     * The divider is declared as a plain View, so it accepts any view type and exposes only View
     * methods without a cast.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final WeAnimView effect;

    /**
     * Each reference is stored unchanged, in the same order as the field declarations.
     */
    public ProfileItemBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
            @NonNull AppCompatImageView icon, @NonNull AppCompatTextView label,
            @NonNull UserNameTextView nameText, @NonNull View divider,
            @NonNull WeAnimView effect) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.icon = icon;
        this.label = label;
        this.nameText = nameText;
        this.divider = divider;
        this.effect = effect;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
