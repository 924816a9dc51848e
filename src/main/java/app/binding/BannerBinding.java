/*
 * Groups a Banner widget with an icon and two text views under one ConstraintLayout and gives
 * callers a typed field for each. No view is looked up here: the views arrive through the
 * constructor, and getRoot returns the container.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.banner.Banner;

public final class BannerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Banner banner;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final AppCompatTextView subtitle;

    /**
     * Fields are final and assigned once, so a binding stays tied to the views it was built with
     * for its whole life.
     */
    public BannerBinding(@NonNull ConstraintLayout root,
        @NonNull Banner banner,
        @NonNull AppCompatImageView icon,
        @NonNull AppCompatTextView title,
        @NonNull AppCompatTextView subtitle) {
        this.root = root;
        this.banner = banner;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

}
