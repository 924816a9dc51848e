/*
 * Wraps a FrameLayout as a view binding. getRoot returns the FrameLayout passed as rootView, and
 * that field is the only reference an instance exposes.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lanlatix.frame.commonui.widget.banner.Banner;

public final class FrameBannerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public FrameBannerBinding(@NonNull FrameLayout rootView, @NonNull Banner sideBanner) {
        this.rootView = rootView;
    }

    @Override // ViewBindings.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
