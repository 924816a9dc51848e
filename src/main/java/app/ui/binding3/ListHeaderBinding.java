/*
 * Holds a ConstraintLayout root with a title text, a divider view and a RecyclerView, and exposes
 * the root through getRoot. The caller hands in the views, as the class has no inflate or bind.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final RecyclerView listView;

  /**
   * The parameter order differs from the field order: divider first, then title, root and list, so
   * callers must pass the root third.
   */
  public ListHeaderBinding(@NonNull View dividerView,
      @NonNull AppCompatTextView titleView, @NonNull ConstraintLayout rootView,
      @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.dividerView = dividerView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
