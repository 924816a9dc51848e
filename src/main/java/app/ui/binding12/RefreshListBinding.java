/*
 * Binds a refreshable list screen: a root, an inner list container, a swipe-refresh wrapper, a
 * RecyclerView and a hint text view. Views come in through the constructor only.
 */
package app.ui.binding12;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView hintView;

  @NonNull
  public final ConstraintLayout layoutList;

  /**
   * Keeps the m prefix in its public name, so callers read binding.mSwipeRefreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout mSwipeRefreshLayout;

  @NonNull
  public final RecyclerView rvList;

  public RefreshListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView hintView, @NonNull ConstraintLayout layoutList,
      @NonNull SwipeRefreshLayout mSwipeRefreshLayout, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.hintView = hintView;
    this.layoutList = layoutList;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
