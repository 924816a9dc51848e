/*
 * Binding that keeps only a ConstraintLayout root; getRoot returns it, and no child view is
 * reachable through this object.
 */
package party.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class PartySquareHorizontalViewBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  // The recycler view is accepted but not kept.
  public PartySquareHorizontalViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
  }

  /**
   * Returns the same root that was passed to the constructor.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
