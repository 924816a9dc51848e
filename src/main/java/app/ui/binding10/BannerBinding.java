/*
 * Bundles the views of a banner block into final fields set once in the constructor: title,
 * subtitle and footer texts around a Banner and its RoundLinesIndicator. getRoot exposes rootView
 * as the layout's top view.
 */
package app.ui.binding10;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.banner.Banner;
import com.lanlatix.frame.commonui.widget.banner.indicator.RoundLinesIndicator;

public final class BannerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Banner banner;

    @NonNull
    public final AppCompatTextView footerView;

    @NonNull
    public final RoundLinesIndicator indicator;

    @NonNull
    public final AppCompatTextView subtitleView;

    @NonNull
    public final AppCompatTextView titleView;

    /**
     * Arguments run title, subtitle, banner, indicator, footer, which is unlike the field order.
     * The three AppCompatTextView parameters can be swapped without a compile error, so match each
     * one by name.
     */
    public BannerBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView titleView,
            @NonNull AppCompatTextView subtitleView, @NonNull Banner banner,
            @NonNull RoundLinesIndicator indicator, @NonNull AppCompatTextView footerView) {
        this.rootView = rootView;
        this.banner = banner;
        this.footerView = footerView;
        this.indicator = indicator;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
