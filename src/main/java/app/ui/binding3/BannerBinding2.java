/*
 * Wraps a Banner as a view binding: the constructor keeps the Banner passed as rootView, and
 * getRoot returns that same instance to whoever hosts the layout.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.lanlatix.frame.commonui.widget.banner.Banner;

public final class BannerBinding2 implements ViewBinding {
    @NonNull
    public final Banner rootView;

    public BannerBinding2(@NonNull Banner rootView, @NonNull Banner mainBanner) {
        this.rootView = rootView;
    }

    @Override // ViewBindings.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
