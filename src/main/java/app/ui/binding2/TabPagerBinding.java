/*
 * Pairs a CommonTabLayout with a ViewPager2 and a divider view under one ConstraintLayout, as
 * final fields set by the constructor, and getRoot returns the layout.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.CommonTabLayout;

public final class TabPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final View divider;

  /**
   * Only stores the views; linking the tabs to the pager's pages is left to whatever code uses
   * this binding.
   */
  public TabPagerBinding(@NonNull ConstraintLayout rootLayout, @NonNull CommonTabLayout tabLayout,
      @NonNull ViewPager2 viewPager, @NonNull View divider) {
    this.rootLayout = rootLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.divider = divider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
