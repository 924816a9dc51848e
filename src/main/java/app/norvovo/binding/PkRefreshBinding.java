/*
 * Wraps a layout whose ConstraintLayout root holds a SmartRefreshLayout, a RecyclerView and a
 * CommonEmptyErrorView. bind looks them up below a given root in the order refresh_layout, rv_pk,
 * v_error_empty. It either builds the binding or throws a NullPointerException carrying the
 * resource name of the first absent id; the constructor also accepts views found elsewhere.
 */
package app.norvovo.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;
import com.lanlatix.weparty.norvovo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class PkRefreshBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView pkList;

  @NonNull
  public final CommonEmptyErrorView emptyErrorView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public PkRefreshBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView pkList,
      @NonNull CommonEmptyErrorView emptyErrorView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.pkList = pkList;
    this.emptyErrorView = emptyErrorView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A root lacking any of the three ids fails here instead of producing a binding with null fields
   * declared non-null.
   */
  @NonNull
  public static PkRefreshBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      // Lookup order decides the reported id: with refresh_layout present but rv_pk and
      // v_error_empty both absent, the exception names rv_pk.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_pk;
      RecyclerView pkList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (pkList == null) {
        break missingId;
      }

      id = R.id.v_error_empty;
      CommonEmptyErrorView emptyErrorView = (CommonEmptyErrorView) ViewBindings.findChildViewById(rootView, id);
      if (emptyErrorView == null) {
        break missingId;
      }

      // The root is cast, so a root that is not a ConstraintLayout throws ClassCastException even
      // when all three children are found.
      return new PkRefreshBinding((ConstraintLayout) rootView, pkList, emptyErrorView,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
