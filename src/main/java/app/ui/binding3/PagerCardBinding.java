/*
 * Holds the views of a ConstraintLayout card: an image, an anchor View, a QMUIRoundLinearLayout,
 * title and subtitle texts, and a ViewPager2. The constructor only stores references, so any
 * adapter or page setup for the pager falls to the caller. getRoot returns the ConstraintLayout.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class PagerCardBinding implements ViewBinding {
    @NonNull
    public final View anchorView;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final QMUIRoundLinearLayout roundLayout;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Arguments follow this order, not the field declaration order. Swapping titleText and
     * subtitleText compiles, because both are AppCompatTextView.
     */
    public PagerCardBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imageView, @NonNull View anchorView, @NonNull QMUIRoundLinearLayout roundLayout, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText, @NonNull ViewPager2 pager) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.anchorView = anchorView;
        this.roundLayout = roundLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.pager = pager;
    }

    @Override // ViewBindings.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
