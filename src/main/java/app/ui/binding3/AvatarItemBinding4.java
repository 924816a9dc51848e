/*
 * Holds a ConstraintLayout root and its network avatar image, and getRoot returns that root.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.image.view.NetworkImageView;

public final class AvatarItemBinding4 implements ViewBinding {
    @NonNull
    public final NetworkImageView avatarImage;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Both views are stored as passed, so callers must resolve them from the same layout
     * beforehand.
     */
    public AvatarItemBinding4(@NonNull ConstraintLayout rootLayout, @NonNull NetworkImageView avatarImage) {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
    }

    @Override // viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
