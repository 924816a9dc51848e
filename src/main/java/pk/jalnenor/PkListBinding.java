/*
 * Holds a ConstraintLayout root with a CommonEmptyErrorView and a RecyclerView, all supplied by
 * the caller through the constructor; the class does no inflation or lookup and only returns the
 * root through getRoot.
 */
package pk.jalnenor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;

public final class PkListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonEmptyErrorView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  public PkListBinding(@NonNull ConstraintLayout rootView, @NonNull CommonEmptyErrorView emptyView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
