/*
 * Holds a main tab layout as the root, together with its icon image and an SVGA animation view.
 * The caller supplies all three views, and getRoot returns the tab layout.
 */
package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lanlatix.weparty.ui.tab.MainTabLayout;
import com.opensource.svgaplayer.WenextSvgaView;

public final class MainTabIconBinding implements ViewBinding {
    @NonNull
    public final MainTabLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final WenextSvgaView svga;

    public MainTabIconBinding(@NonNull MainTabLayout rootView, @NonNull ImageView icon,
            @NonNull WenextSvgaView svga) {
        this.rootView = rootView;
        this.icon = icon;
        this.svga = svga;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
