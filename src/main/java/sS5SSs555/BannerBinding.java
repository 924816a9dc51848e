package sS5SSs555;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.banner.Banner;

/**
 * Binding whose root view is the Banner itself, so getRoot returns the banner.
 */
public final class BannerBinding implements ViewBinding {
    @NonNull
    public final Banner rootView;

    // Only the root is kept; bannerView is not stored.
    public BannerBinding(@NonNull Banner rootView, @NonNull Banner bannerView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
