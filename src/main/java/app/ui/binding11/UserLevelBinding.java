/*
 * Connects a UserLevelView to the animation background view that its merged layout adds. inflate
 * places the layout's children into the given parent, then bind looks up svga_level_bg among them
 * and throws a NullPointerException naming that id if it is absent.
 */
package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.weparty.module.level.view.UserLevelView;
import com.opensource.svgaplayer.WenextSvgaView;

public final class UserLevelBinding implements ViewBinding {
    @NonNull
    public final UserLevelView rootView;

    @NonNull
    public final WenextSvgaView svgaLevelBg;

    public UserLevelBinding(@NonNull UserLevelView rootView, @NonNull WenextSvgaView svgaLevelBg) {
        this.rootView = rootView;
        this.svgaLevelBg = svgaLevelBg;
    }

    /** Inflates level_layout_user_level (a merge layout) into [parent], a UserLevelView. */
    @NonNull
    public static UserLevelBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The two-argument inflate attaches the children to parent, which a merge layout needs
        // because it has no root of its own.
        inflater.inflate(com.lanlatix.weparty.R.layout.level_layout_user_level, parent);
        // The merged children now sit directly in parent, so the lookup runs on parent.
        return bind(parent);
    }

    @NonNull
    public static UserLevelBinding bind(@NonNull View rootView) {
        int id = com.lanlatix.weparty.R.id.svga_level_bg;
        WenextSvgaView svgaLevelBg = ViewBindings.findChildViewById(rootView, id);
        if (svgaLevelBg == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The cast means bind succeeds only when rootView is a UserLevelView; any other type
        // throws ClassCastException.
        return new UserLevelBinding((UserLevelView) rootView, svgaLevelBg);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
