/*
 * Keeps a TabLayout and two ViewPagers under a ConstraintLayout root for direct access; getRoot
 * returns that root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * 有两个viewpager和一个tablayout
 */
public final class DualPagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final ViewPager pager;

    @NonNull
    public final ViewPager secondPager;

    /**
     * Stores root, tabs and both pagers in their final fields; pager and secondPager are separate
     * views, and they are kept in the order given.
     */
    public DualPagerBinding(@NonNull ConstraintLayout root,
        @NonNull ConstraintLayout appBar, @NonNull TabLayout tabs,
        @NonNull ViewPager pager, @NonNull ViewPager secondPager) {
        this.root = root;
        this.tabs = tabs;
        this.pager = pager;
        this.secondPager = secondPager;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

}
