/*
 * Bundles the views of a list screen: a root ConstraintLayout, a SmartRefreshLayout and a
 * RecyclerView. The constructor takes the RecyclerView before the refresh layout, the reverse of
 * the field order, and only stores the views. getRoot returns the root layout.
 */
package app.ui.binding13;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentFansListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Constructor.
   *
   * @param rootLayout Root
   * @param recyclerView RecyclerView
   * @param refreshLayout SmartRefreshLayout
   */
  public FragmentFansListBinding(
      @NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootLayout=rootLayout;
    this.refreshLayout=refreshLayout;
    this.recyclerView=recyclerView;
  }

  /**
   * get RootView.
   */
  @NonNull
  @Override
  public final View getRoot() {
    return rootLayout;
  }
}
