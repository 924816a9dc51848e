/*
 * Wraps a ConstraintLayout root so it can be handed around as a ViewBinding. The constructor keeps
 * that root and getRoot returns it, with no inflating or lookup in this class.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListOnlyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ListOnlyBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
