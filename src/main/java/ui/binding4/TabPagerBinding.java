/*
 * Holds a TabLayout, a ViewPager2, an image, a title text and a plain View inside a
 * ConstraintLayout root. Nothing here links the tabs to the pages; callers use the tabLayout and
 * pager fields to connect them, and getRoot supplies the container.
 */
package ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final AppCompatImageView imageView;

    /**
     * Typed only as View, so any view class can fill this slot, and subclass methods are not
     * reachable through it without a cast.
     */
    @NonNull
    public final View anchorView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Parameter order matches the field declaration order.
     */
    public TabPagerBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 pager,
                           @NonNull AppCompatImageView imageView, @NonNull View anchorView,
                           @NonNull TabLayout tabLayout, @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.pager = pager;
        this.imageView = imageView;
        this.anchorView = anchorView;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
