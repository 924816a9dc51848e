package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.lanlatix.weparty.module.level.view.UserLevelView;
import com.opensource.svgaplayer.WenextSvgaView;

/**
 * The root is a UserLevelView with one SVGA player child.
 */
public final class UserLevelBinding implements ViewBinding {
    @NonNull
    public final UserLevelView rootView;

    @NonNull
    public final WenextSvgaView svgaView;

    /**
     * Both views are stored as passed.
     */
    public UserLevelBinding(@NonNull UserLevelView rootView, @NonNull WenextSvgaView svgaView) {
        this.rootView = rootView;
        this.svgaView = svgaView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
