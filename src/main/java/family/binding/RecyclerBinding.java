package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Pairs a list with an empty-state view shown in its place.
 */
public final class RecyclerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View emptyView;

  @NonNull
  public final RecyclerView listView;

  public RecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull View emptyView,
      @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
