/*
 * Keeps a root ConstraintLayout, a CommonTabLayout and a ViewPager2 together so a caller can link
 * the tabs to the pager. The constructor stores the three views in parameter order, and getRoot
 * returns the root layout.
 */
package app.ui.binding13;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.frame.commonui.widget.CommonTabLayout;

public final class TabPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * initialize.
   *
   * @param rootLayout RootLayout
   * @param tabLayout CommonTabLayout
   * @param viewPager viewPager2
   */
  public TabPagerBinding(@NonNull ConstraintLayout rootLayout, @NonNull CommonTabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootLayout=rootLayout;
    this.tabLayout=tabLayout;
    this.viewPager=viewPager;
  }

  /**
   * get root view.
   */
  @NonNull
  @Override
  public final View getRoot() {
    return rootLayout;
  }
}
