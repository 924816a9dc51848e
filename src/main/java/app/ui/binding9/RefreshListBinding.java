/*
 * Holds a RecyclerView and a SmartRefreshLayout under a ConstraintLayout root. The constructor
 * only stores the references, and the fields match RefreshRecyclerBinding one for one.
 */
package app.ui.binding9;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshListBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The arguments are positional: root, then the list, then the refresh layout.
   */
  public RefreshListBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final RecyclerView recyclerView, @NonNull final SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
