/*
 * Holds the views of a tabbed screen given by the caller: a CommonTabLayout, a ViewPager2, a
 * FragmentContainerView, an arrow image, a SkinView and a Space, all under a ConstraintLayout
 * root. The constructor only stores them and getRoot returns the root; nothing here links the tabs
 * to the pager.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.frame.commonui.widget.CommonTabLayout;
import com.lanlatix.weparty.widget.skin.SkinView;

public final class TabPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final AppCompatImageView arrowView;

  @NonNull
  public final SkinView skinView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final Space spaceView;

  /**
   * Arguments are taken in the same order as the fields, with the root first.
   */
  public TabPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTabLayout tabLayout, @NonNull FragmentContainerView fragmentContainer,
      @NonNull AppCompatImageView arrowView, @NonNull SkinView skinView,
      @NonNull ViewPager2 viewPager, @NonNull Space spaceView) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.fragmentContainer = fragmentContainer;
    this.arrowView = arrowView;
    this.skinView = skinView;
    this.viewPager = viewPager;
    this.spaceView = spaceView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
