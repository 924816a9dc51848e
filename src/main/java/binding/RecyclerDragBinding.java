/*
 * Holds a FixDragLayout root with one RecyclerView child; the constructor only stores the two
 * views it is given, and getRoot returns the root as a View.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.commonui.widget.FixDragLayout;
import androidx.viewbinding.ViewBinding;

public final class RecyclerDragBinding implements ViewBinding {
  @NonNull
  public final FixDragLayout rootView;

  @NonNull
  public final RecyclerView rvRecycler;

  public RecyclerDragBinding(@NonNull FixDragLayout rootView,
      @NonNull RecyclerView rvRecycler) {
    this.rootView = rootView;
    this.rvRecycler = rvRecycler;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
