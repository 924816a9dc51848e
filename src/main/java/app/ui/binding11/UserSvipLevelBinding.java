/*
 * Binds a layout whose root view is itself a UserSvipLevelView holding a WeAnimView and a
 * NetworkImageView. bind looks up both children by id under the given root, casts that root and
 * builds the binding, or throws a NullPointerException naming the resource of the first id not
 * found.
 */
package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.weparty.module.level.svip.UserSvipLevelView;

public final class UserSvipLevelBinding implements ViewBinding {
    @NonNull
    public final WeAnimView avSvipLevel;
    @NonNull
    public final NetworkImageView ivSvipLevel;
    @NonNull
    public final UserSvipLevelView rootView;

    public UserSvipLevelBinding(@NonNull UserSvipLevelView rootView, @NonNull WeAnimView avSvipLevel, @NonNull NetworkImageView ivSvipLevel) {
        this.rootView = rootView;
        this.avSvipLevel = avSvipLevel;
        this.ivSvipLevel = ivSvipLevel;
    }

    /** Binds the views of level_layout_user_svip_level (a merge layout) inflated into [rootView]. */
    @NonNull
    public static UserSvipLevelBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so the final throw names the one that failed:
        // av_svip_level if the first lookup fails, iv_svip_level if only the second does.
        int id = com.lanlatix.weparty.R.id.av_svip_level;
        WeAnimView avSvipLevel = ViewBindings.findChildViewById(rootView, id);
        if (avSvipLevel != null) {
            id = com.lanlatix.weparty.R.id.iv_svip_level;
            NetworkImageView ivSvipLevel = ViewBindings.findChildViewById(rootView, id);
            if (ivSvipLevel != null) {
                // Throws ClassCastException if the given root is not a UserSvipLevelView.
                return new UserSvipLevelBinding((UserSvipLevelView) rootView, avSvipLevel, ivSvipLevel);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override // ViewBindings.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
