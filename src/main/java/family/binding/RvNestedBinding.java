/*
 * Binds fragment_family_square: a root ConstraintLayout holding an RVNestedScrollingLayout and a
 * RecyclerView. The inflate overloads differ only in parent and attach flag, and all of them
 * finish in bind. bind resolves recyclerView and then rv_nested_scrolling_layout by id, and throws
 * a NullPointerException naming the first absent one.
 */
package family.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatix.frame.commonui.widget.nestedscrolling.RVNestedScrollingLayout;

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

  public static RvNestedBinding inflate(android.view.LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  public static RvNestedBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.lanlatix.weparty.family.R.layout.fragment_family_square, parent, false);
    // Attaching happens here rather than in the inflater, so attachToParent true with a null
    // parent throws at addView.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static RvNestedBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {
    // Same as the three-argument form with attachToParent false.
    return inflate(inflater, parent, false);
  }

  /** Finds the views of fragment_family_square by their ids. */
  public static RvNestedBinding bind(View rootView) {
    RecyclerView recyclerViewV = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.recyclerView);
    if (recyclerViewV == null) throw new NullPointerException("Missing required view with ID: recyclerView");
    RVNestedScrollingLayout nestedLayoutV = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.lanlatix.weparty.family.R.id.rv_nested_scrolling_layout);
    if (nestedLayoutV == null) throw new NullPointerException("Missing required view with ID: rv_nested_scrolling_layout");
    // Casting the root throws ClassCastException if the layout's root is not a ConstraintLayout.
    return new RvNestedBinding((ConstraintLayout) rootView, recyclerViewV, nestedLayoutV);
  }
}
