/*
 * Binds a ConstraintLayout holding a title text, a plain divider View and a RecyclerView, kept in
 * final fields for direct access.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final View divider;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final AppCompatTextView titleText;

  /**
   * The parameters run divider, title, root, list, unlike the field order. The root is the third
   * argument, and it is what getRoot returns.
   */
  public RecyclerListBinding(@NonNull View divider, @NonNull AppCompatTextView titleText,
      @NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.divider = divider;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
