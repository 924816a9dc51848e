/*
 * Holds a ConstraintLayout root and an IncludedItemBinding passed in by the caller; getRoot
 * returns only the outer root.
 */
package app.ui.binding8;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class NestedIncludeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IncludedItemBinding includedBinding;

  /**
   * Both references are stored as given, and this class does not build the included binding
   * itself.
   */
  public NestedIncludeBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludedItemBinding includedBinding) {
    this.rootView = rootView;
    this.includedBinding = includedBinding;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
