package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.commonui.widget.nestedscrolling.RVNestedScrollingLayout;

/**
 * Holds the root layout, its list and the nested scrolling container around it.
 */
public final class RvNestedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RVNestedScrollingLayout nestedLayout;

  public RvNestedBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull RVNestedScrollingLayout nestedLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.nestedLayout = nestedLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
