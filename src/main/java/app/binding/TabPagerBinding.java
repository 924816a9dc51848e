/*
 * Holds the views of a paged screen: back and more icons, a CommonTabLayout, a ViewPager2 and a
 * bottom bar ConstraintLayout, all inside a root ConstraintLayout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.frame.commonui.widget.CommonTabLayout;

import androidx.viewbinding.ViewBinding;

public final class TabPagerBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final AppCompatImageView moreImage;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * tabLayout comes before backImage here, unlike the field order. backImage and moreImage share a
   * type, so passing them in the wrong order still compiles.
   */
  public TabPagerBinding(@NonNull ConstraintLayout rootView, @NonNull CommonTabLayout tabLayout,
      @NonNull AppCompatImageView backImage, @NonNull AppCompatImageView moreImage,
      @NonNull ConstraintLayout bottomBar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.backImage = backImage;
    this.moreImage = moreImage;
    this.bottomBar = bottomBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
