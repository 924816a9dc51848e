/*
 * Binds a frame layout and an image view beneath a root typed only as View, so any view class may
 * serve as the root.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

public final class FrameImageBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final AppCompatImageView icon;

    public FrameImageBinding(@NonNull View rootView, @NonNull FrameLayout frame,
                             @NonNull AppCompatImageView icon) {
        this.rootView = rootView;
        this.frame = frame;
        this.icon = icon;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the plain View root given to the constructor, not the frame.
        return rootView;
    }

}
