/*
 * Binds a paged layout: a ConstraintLayout root with an inner content layout, previous, next and
 * close icons, a tab icon, a LinearLayoutCompat indicator strip, a divider View and a ViewPager2.
 * The class adds no behavior beyond holding these references.
 */
package rank.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

public final class RankPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView prevIcon;

  @NonNull
  public final AppCompatImageView nextIcon;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final ImageView tabIcon;

  @NonNull
  public final LinearLayoutCompat indicatorLayout;

  @NonNull
  public final View dividerView;

  /**
   * As a ViewPager2, pages are supplied through a RecyclerView.Adapter and switched with
   * setCurrentItem.
   */
  @NonNull
  public final ViewPager2 pager;

  /**
   * Nine arguments stored in field order; the two ConstraintLayout parameters come first, root
   * before content.
   */
  public RankPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView prevIcon,
      @NonNull AppCompatImageView nextIcon, @NonNull AppCompatImageView closeIcon,
      @NonNull ImageView tabIcon, @NonNull LinearLayoutCompat indicatorLayout,
      @NonNull View dividerView, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.prevIcon = prevIcon;
    this.nextIcon = nextIcon;
    this.closeIcon = closeIcon;
    this.tabIcon = tabIcon;
    this.indicatorLayout = indicatorLayout;
    this.dividerView = dividerView;
    this.pager = pager;
  }

  /**
   * Returns the outer root, not contentLayout.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
