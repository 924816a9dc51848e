/*
 * Inflates activity_order_history and exposes its CommonTabLayout and ViewPager2, which inflate
 * looks up by id before building the binding. getRoot returns the inflated ConstraintLayout root.
 */
package app.ui.binding9;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBindings;
import com.lanlatix.weparty.wallet.R;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.frame.commonui.widget.CommonTabLayout;

public final class TabPagerBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final ViewPager2 pager;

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

  /** Inflates the order history page (activity_order_history: its tabs and pager). */
  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout attributes on the layout's root are not turned into layout
    // params. The view takes params from whatever container it is later added to.
    View root = inflater.inflate(R.layout.activity_order_history, null, false);
    CommonTabLayout tabLayout = ViewBindings.findChildViewById(root, R.id.common_tab_layout);
    ViewPager2 pager = ViewBindings.findChildViewById(root, R.id.history_view_page);
    // Either missing id throws before construction, and the cast below needs the layout's root to
    // be a ConstraintLayout.
    if (tabLayout == null || pager == null) {
      throw new NullPointerException("Missing required view in activity_order_history");
    }
    return new TabPagerBinding((ConstraintLayout) root, tabLayout, pager);
  }
}
