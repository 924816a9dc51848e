/*
 * Holds a page's back image, its TabLayout and its ViewPager2 under a ConstraintLayout root, and
 * builds itself through inflate, which looks up each child by ID and fails fast when any of them
 * is missing.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lanlatix.weparty.operation.R;

public final class TabPagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    public TabPagerBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imageView, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /** Inflates the invite-reward page (activity_invite_reward: back, its tabs and pager). */
    @NonNull
    public static TabPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the new tree detached, so the caller must
        // attach getRoot itself.
        View root = inflater.inflate(R.layout.activity_invite_reward, null, false);
        AppCompatImageView back = ViewBindings.findChildViewById(root, R.id.iv_back);
        TabLayout tabs = ViewBindings.findChildViewById(root, R.id.tab_layout);
        ViewPager2 pager = ViewBindings.findChildViewById(root, R.id.vp_content);
        // One check covers all three lookups; the message names the layout but not the specific
        // missing ID.
        if (back == null || tabs == null || pager == null) {
            throw new NullPointerException("Missing required view in activity_invite_reward");
        }
        // The cast requires the layout's root element to be a ConstraintLayout; any other root
        // type throws ClassCastException here.
        return new TabPagerBinding((ConstraintLayout) root, back, tabs, pager);
    }
}
