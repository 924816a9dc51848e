/*
 * Holds a ConstraintLayout root with a TabLayout and a ViewPager2, filled only through the
 * constructor. Callers find the views themselves and pass them in.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabViewPagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * The pager parameter precedes the tab layout, unlike the field order.
     */
    public TabViewPagerBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ViewPager2 viewPager,
            @NonNull TabLayout tabLayout
    ) {
        this.rootLayout = rootLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
