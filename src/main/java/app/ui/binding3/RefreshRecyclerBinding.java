/*
 * Holds two SmartRefreshLayout references and a RecyclerView given by the caller, and exposes the
 * first through getRoot.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshRecyclerBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshRootLayout;

  @NonNull
  public final RecyclerView listView;

  /**
   * rootView and refreshRootLayout have the same type, so the compiler will not catch them being
   * passed in the wrong order.
   */
  public RefreshRecyclerBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout refreshRootLayout, @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.refreshRootLayout = refreshRootLayout;
    this.listView = listView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
