/*
 * Holds direct references to the views of one layout: a constraint root with an avatar, an icon, a
 * label, a user-name text and an animation view. There is no bind or inflate method here, so a
 * caller must find the views itself and pass them to the constructor. getRoot then hands the root
 * back to whatever hosts the layout through the ViewBinding interface.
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

public final class AvatarProfileBinding implements ViewBinding {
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

    @NonNull
    public final WeAnimView effect;

    /**
     * Each argument is stored unchanged. No lookup or check is done, so the caller is responsible
     * for passing the views of the right layout.
     */
    public AvatarProfileBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
            @NonNull AppCompatImageView icon, @NonNull AppCompatTextView label,
            @NonNull UserNameTextView nameText, @NonNull WeAnimView effect) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.icon = icon;
        this.label = label;
        this.nameText = nameText;
        this.effect = effect;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
