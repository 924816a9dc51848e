package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The root itself is a list, and a second list is held separately.
 */
public final class DualRecyclerBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView secondList;

  public DualRecyclerBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView secondList) {
    this.rootView = rootView;
    this.secondList = secondList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
