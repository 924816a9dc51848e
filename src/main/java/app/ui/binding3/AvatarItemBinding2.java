/*
 * Holds a ConstraintLayout root and the AvatarView inside it; the constructor sets both once and
 * they never change.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatix.frame.commonui.imageview.AvatarView;

public final class AvatarItemBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AvatarView avatarView;

    public AvatarItemBinding2(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatarView) {
        this.rootView = rootView;
        this.avatarView = avatarView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Hands out the stored root typed as a plain View, which is what the ViewBinding contract
        // asks for.
        return rootView;
    }
}
