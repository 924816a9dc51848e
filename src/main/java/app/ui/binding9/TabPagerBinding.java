package app.ui.binding9;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.frame.commonui.widget.CommonTabLayout;

/**
 * Holds a root ConstraintLayout with a CommonTabLayout and a ViewPager2. This class only keeps
 * both references; it does not link the tabs to the pager.
 */
public final class TabPagerBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final ViewPager2 pager;

  /**
   * All three views must be non-null and come from the same inflated tree.
   */
  public TabPagerBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final CommonTabLayout tabLayout, @NonNull final ViewPager2 pager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.pager = pager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
