package app.ui.binding9;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Holds the views of a profile card. Every field is required non-null, so all seven views must be
 * found before construction.
 */
public final class ProfileCardBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final View maskView;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final NetworkImageView avatarImage;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatImageView badgeIcon;

    @NonNull
    public final CommonButton actionButton;

    /**
     * Argument order differs from no field rule: root, mask, icon, avatar, title, badge, button.
     * Callers pass positionally, so swapping two same-typed image views compiles but binds the
     * wrong one.
     */
    public ProfileCardBinding(
            @NonNull ConstraintLayout root,
            @NonNull View maskView,
            @NonNull AppCompatImageView iconView,
            @NonNull NetworkImageView avatarImage,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatImageView badgeIcon,
            @NonNull CommonButton actionButton
    ) {
        this.root = root;
        this.maskView = maskView;
        this.iconView = iconView;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.badgeIcon = badgeIcon;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
