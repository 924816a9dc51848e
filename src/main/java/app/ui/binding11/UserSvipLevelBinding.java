package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.module.level.svip.UserSvipLevelView;

/**
 * Binding for a UserSvipLevelView layout. getRoot returns the UserSvipLevelView itself, which also
 * holds the animation and image views below.
 */
public final class UserSvipLevelBinding implements ViewBinding {
    @NonNull
    public final WeAnimView animView;
    @NonNull
    public final NetworkImageView imageView;
    @NonNull
    public final UserSvipLevelView rootView;

    public UserSvipLevelBinding(@NonNull UserSvipLevelView rootView, @NonNull WeAnimView animView, @NonNull NetworkImageView imageView) {
        this.rootView = rootView;
        this.animView = animView;
        this.imageView = imageView;
    }

    @Override // ViewBindings.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
