package app.ui.binding11;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.weparty.widget.skin.SkinView;
import com.google.android.material.tabs.TabLayout;

/**
 * Tabbed pager layout: a skin view, a TabLayout and a ViewPager2 under one constraint root.
 */
public final class SkinTabPagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SkinView skinView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * The tab layout and the pager are stored separately; any linking of tabs to pages happens
     * outside this class.
     */
    public SkinTabPagerBinding(@NonNull ConstraintLayout rootView, @NonNull SkinView skinView,
            @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.skinView = skinView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
