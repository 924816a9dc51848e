/*
 * Binds two avatar views, with the left one serving as the root view.
 */
package app.ui.binding62;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.imageview.AvatarView;

public final class AvatarPairBinding implements ViewBinding {
    @NonNull
    public final AvatarView leftAvatar;
    @NonNull
    public final AvatarView rightAvatar;

    public AvatarPairBinding(@NonNull AvatarView leftAvatar, @NonNull AvatarView rightAvatar) {
        this.leftAvatar = leftAvatar;
        this.rightAvatar = rightAvatar;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the left avatar itself as the root, so the right avatar is reachable only
        // through its own field.
        return leftAvatar;
    }
}
