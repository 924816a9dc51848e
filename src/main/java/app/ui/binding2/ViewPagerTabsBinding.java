/*
 * Keeps a ViewPager2 and a Material TabLayout under a root ConstraintLayout as final fields, set
 * once by the constructor, with getRoot returning the root.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

/**
 * This class holds a reference to the views declared within its respective layout xml.
 */
public final class ViewPagerTabsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Parameter order is root, pager, tabs, and nothing here attaches the tabs to the pager.
   */
  public ViewPagerTabsBinding(@NonNull ConstraintLayout rootLayout, @NonNull ViewPager2 pager,
      @NonNull TabLayout tabLayout) {
    this.rootLayout = rootLayout;
    this.pager = pager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
