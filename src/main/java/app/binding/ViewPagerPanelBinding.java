/*
 * Holds the views of a ConstraintLayout panel: an iconImage, three AppCompatTextView labels and a
 * pager. Callers pass all six views to the constructor, read the fields directly, and attach the
 * panel through getRoot.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBinding;

public final class ViewPagerPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatTextView labelOne;

    @NonNull
    public final AppCompatTextView labelTwo;

    @NonNull
    public final AppCompatTextView labelThree;

    /**
     * The pager is the older androidx ViewPager, not ViewPager2, so it takes a PagerAdapter.
     */
    @NonNull
    public final ViewPager pager;

    /**
     * Argument order matches field order. The three labels share one type, so only their position
     * decides which field each fills.
     */
    public ViewPagerPanelBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull AppCompatImageView iconImage,
                                 @NonNull AppCompatTextView labelOne,
                                 @NonNull AppCompatTextView labelTwo,
                                 @NonNull AppCompatTextView labelThree,
                                 @NonNull ViewPager pager) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.pager = pager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
