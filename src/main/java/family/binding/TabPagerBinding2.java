/*
 * Binds a pager item made of a ConstraintLayout root with a TabLayout and a ViewPager2. The
 * inflate overloads go through the three-argument form, which inflates without attaching, attaches
 * on request and calls bind. bind requires both children, checking the pager first, and builds the
 * binding.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * The pager comes before the tab layout here, the reverse of field order. The types differ, so
     * a swap fails to compile.
     */
    public TabPagerBinding2(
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

  public static TabPagerBinding2 inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TabPagerBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the item root for bind. attachToParent true needs a non-null
    // parent for addView.
    View root = inflater.inflate(com.lanlatix.weparty.family.R.layout.item_family_view_pager, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static TabPagerBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  /** Finds the views of item_family_view_pager by their ids. */
  public static TabPagerBinding2 bind(View rootView) {
    // Checking the pager first means a layout missing both views reports view_pager.
    ViewPager2 viewPagerV = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.view_pager);
    if (viewPagerV == null) throw new NullPointerException("Missing required view with ID: view_pager");
    TabLayout tabLayoutV = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.tab_layout);
    if (tabLayoutV == null) throw new NullPointerException("Missing required view with ID: tab_layout");
    return new TabPagerBinding2((ConstraintLayout) rootView, viewPagerV, tabLayoutV);
  }
}
