/*
 * Binds a tab screen: a SkinView behind the tabs, a TabLayout and a ViewPager2 under a
 * ConstraintLayout root. bind finds the three children in the order iv_tab_bg, tl_tab, vp_content,
 * and builds the binding only when all of them exist. The constructor can also be called directly
 * with views already in hand.
 */
package app.ui.binding11;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.weparty.R;
import com.lanlatix.weparty.widget.skin.SkinView;
import com.google.android.material.tabs.TabLayout;

public final class SkinTabPagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SkinView skinView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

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

    /**
     * Looks up each required child by id; the first one missing throws a NullPointerException
     * that names that id.
     */
    @NonNull
    public static SkinTabPagerBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so when a break leaves the block it still holds the id
        // that failed; for example, it holds tl_tab when the SkinView was found but the TabLayout
        // was not.
        int id;
        // A break out of this labeled block skips the return and falls through to the throw below.
        // The later String may share the label's name because Java keeps labels and variables
        // apart.
        missingId: {
            id = R.id.iv_tab_bg;
            SkinView skinView = ViewBindings.findChildViewById(rootView, id);
            if (skinView == null) {
                break missingId;
            }

            id = R.id.tl_tab;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.vp_content;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // This line is reached only after all three lookups succeed; the cast still requires
            // the root to be a ConstraintLayout.
            return new SkinTabPagerBinding((ConstraintLayout) rootView, skinView, tabLayout, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
