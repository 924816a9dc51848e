/*
 * Inflates and binds a page made of a SmartRefreshLayout and a RecyclerView under a
 * ConstraintLayout root. inflate builds the layout without a parent and finds both children by id.
 * It throws if either is missing, and otherwise wraps them.
 */
package app.ui.binding7;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class RefreshListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView listView;

  /**
   * The constructor takes listView before refreshLayout, the reverse of the field order, so
   * positional calls must follow the parameter list.
   */
  public RefreshListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView listView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.listView = listView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }


  /** Inflates and binds the blacklist page (setting layout activity_balck_list). */
  @NonNull
  public static RefreshListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false leaves the root unattached and drops its own layout_
    // attributes until a container assigns new params.
    View root = inflater.inflate(com.lanlatix.weparty.setting.R.layout.activity_balck_list, null, false);
    RecyclerView listView = root.findViewById(com.lanlatix.weparty.setting.R.id.rv_blacklist);
    SmartRefreshLayout refreshLayout = root.findViewById(com.lanlatix.weparty.setting.R.id.refresh_layout);
    if (listView == null || refreshLayout == null) {
      throw new NullPointerException("Missing required view in activity_balck_list");
    }
    return new RefreshListBinding((ConstraintLayout) root, listView, refreshLayout);
  }

}
