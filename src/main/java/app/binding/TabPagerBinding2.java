/*
 * Binds a TabLayout, a title, a divider and two ViewPagers inside one ConstraintLayout, which
 * getRoot returns. It only stores references and connects neither pager to the tabs.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final View divider;

    @NonNull
    public final ViewPager pager;

    /**
     * Kept separate from pager; the binding does not link the two.
     */
    @NonNull
    public final ViewPager secondPager;

    /**
     * Six views are stored as passed. The two ViewPager arguments are told apart only by position,
     * so swapping them still compiles.
     */
    public TabPagerBinding2(@NonNull ConstraintLayout root,
        @NonNull TabLayout tabLayout,
        @NonNull AppCompatTextView title,
        @NonNull View divider,
        @NonNull ViewPager pager,
        @NonNull ViewPager secondPager) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.title = title;
        this.divider = divider;
        this.pager = pager;
        this.secondPager = secondPager;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

}
