/*
 * Holds the root ConstraintLayout, SmartRefreshLayout and RecyclerView of a refreshable list so
 * callers can use them without lookups. The constructor takes the RecyclerView before the refresh
 * layout and only stores the views. getRoot returns the root layout.
 */
package app.ui.binding13;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * initialize.
   *
   * @param rootLayout Root
   * @param recyclerView View
   * @param refreshLayout View
   */
  public RefreshListBinding(
      @NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootLayout=rootLayout;
    this.refreshLayout=refreshLayout;
    this.recyclerView=recyclerView;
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
