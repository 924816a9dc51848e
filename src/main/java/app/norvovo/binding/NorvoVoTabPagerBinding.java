/*
 * Holds typed references to a Material TabLayout, a title text, a divider and a ViewPager2 under a
 * ConstraintLayout root. Nothing here links the tabs to the pager, so the code that uses the
 * holder has to connect them.
 */
package app.norvovo.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class NorvoVoTabPagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final View divider;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Every argument is stored as given; the constructor does no lookup and no checks.
     */
    public NorvoVoTabPagerBinding(@NonNull ConstraintLayout root, @NonNull TabLayout tabLayout, @NonNull AppCompatTextView titleText, @NonNull View divider, @NonNull ViewPager2 viewPager) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.divider = divider;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
