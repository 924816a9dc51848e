/*
 * Keeps final references to an avatar NetworkImageView and two text views for name and
 * description, with getRoot returning the enclosing ConstraintLayout.
 */
package app.ui.binding10;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class AvatarTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NetworkImageView ivAvatar;

    @NonNull
    public final AppCompatTextView tvAvatarDesc;

    @NonNull
    public final AppCompatTextView tvAvatarName;

    /**
     * rootView comes third here, after the two text views. Both texts share a type, so passing
     * them in the wrong order compiles but swaps name and description.
     */
    public AvatarTextBinding(@NonNull AppCompatTextView tvAvatarDesc,
            @NonNull AppCompatTextView tvAvatarName, @NonNull ConstraintLayout rootView,
            @NonNull NetworkImageView ivAvatar) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvAvatarDesc = tvAvatarDesc;
        this.tvAvatarName = tvAvatarName;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
