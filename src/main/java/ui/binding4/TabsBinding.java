/*
 * Exposes a TabLayout, a ViewPager2 and a separating View under a ConstraintLayout root; the
 * binding only holds references, so the caller must connect the tabs to the pager's pages.
 */
package ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * Declared as a plain View, so only View methods can be called on it without a cast.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final ViewPager2 pager;

    public TabsBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabLayout,
                       @NonNull View dividerView, @NonNull ViewPager2 pager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.dividerView = dividerView;
        this.pager = pager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
