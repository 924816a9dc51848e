/*
 * Keeps typed references to a row's views so code can reach them without repeated lookups: the
 * root, an avatar view, an avatar frame image, an icon and a name text. The constructor is the
 * only place the fields are filled, and getRoot returns the root for attaching to a container.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.imageview.AvatarView;

public final class AvatarItemBinding3 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final AppCompatImageView avatarFrame;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final AppCompatTextView nameText;

    /**
     * Takes views the caller has already found and stores them as final fields; it does no lookup,
     * casting or null check of its own.
     */
    public AvatarItemBinding3(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatarView,
                               @NonNull AppCompatImageView avatarFrame, @NonNull ImageView iconView,
                               @NonNull AppCompatTextView nameText) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.avatarFrame = avatarFrame;
        this.iconView = iconView;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same ConstraintLayout given to the constructor, typed as View to meet the
        // ViewBinding contract.
        return rootView;
    }
}
