/*
 * Binds a banner widget and an action button under a constraint layout, which getRoot returns.
 */
package app.ui.binding62;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.banner.Banner;

public final class BannerBinding implements ViewBinding {
    @NonNull
    public final Banner banner;
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Takes the root first, then the banner and the button; each argument is stored as passed in
     * its matching final field, and nothing is checked at runtime.
     */
    public BannerBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner, @NonNull AppCompatButton actionButton) {
        this.rootView = rootView;
        this.banner = banner;
        this.actionButton = actionButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
